/*
 * Streams the bytes behind a content URI into a local file through the platform ContentResolver.
 */
package app.files

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException

/**
 * Copies the content behind [uri] into [target], replacing what it held. Throws
 * [FileNotFoundException] when the provider has nothing to open for [uri].
 */
fun ContentResolver.copyToFile(uri: Uri, target: File) {
    // openInputStream may return null, and that case becomes the exception instead of an empty
    // copy.
    val input = openInputStream(uri) ?: throw FileNotFoundException("Cannot open $uri")
    // use closes both streams even when the copy fails. The output stream truncates target first,
    // so a failure partway leaves only part of the content in it.
    input.use { source ->
        target.outputStream().use { sink -> source.copyTo(sink) }
    }
}
