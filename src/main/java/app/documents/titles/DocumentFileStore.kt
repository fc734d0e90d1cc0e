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

    /** Files picked in the system picker (the Java result callback app/connectiondetail/MultiActionListener): uploads them. */
    fun onFilesSelected(uris: List<Uri>) = uploadUris(uris)

    /** A file picked in the system picker (the Java result callback app/callbacks/CallbackAdapter): uploads it. */
    fun handle(uri: Uri) = uploadUris(listOf(uri))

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
