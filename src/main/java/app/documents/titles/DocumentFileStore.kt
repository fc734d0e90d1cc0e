package app.documents.titles

import android.net.Uri
import java.io.File

interface DocumentFileStore {
    fun saveFile(
        file: File,
        filename: String,
    )

    fun fileFor(filename: String): File

    fun uploadUris(uris: List<Uri>)

    fun removeUri(uri: Uri)

    fun copyFile(
        file: File,
        newFilename: String,
    )

    /**
     * Decides whether new files take a fixed title or the next free numbered one.
     */
    val titleMode: DocumentTitle
}
