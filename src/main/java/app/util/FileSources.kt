/*
 * Wraps a File for upload code; extension is the name's text after its last dot, or empty when
 * there is none.
 */
package app.util

import java.io.File

/** A local file as the upload code reads it: its name and the extension its MIME type is looked up by. */
data class FileSource(val file: File) {
    val name: String get() = file.name
    val extension: String get() = file.extension
}

fun File.toFileSource(): FileSource = FileSource(this)
