/*
 * Opens a local PDF through a content URI, adds annotation and form-filling permissions, and saves
 * it back over the same file before returning the open document. The permission set is read from
 * the document, extended, then handed to the save options, so the saved file carries the added
 * permissions. The constructor's other values are only kept as properties.
 */
package com.brivotor.app.pelteren.ui.signing

import app.analytics2.AnalyticsReporter
import android.content.Context
import app.time.Clock as t1_2
import androidx.core.content.FileProvider
import host.DocumentHost
import app.user.CurrentUserRepository
import com.pspdfkit.document.DocumentPermissions
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.PdfDocumentLoader
import java.io.File

class DocumentOpener(
    val context: Context,
    val currentUserRepository: CurrentUserRepository,
    val analyticsReporter: AnalyticsReporter,
    documentHost: t1_2
) {
    val documentHost: DocumentHost = documentHost

    fun openDocument(file: File): PdfDocument {
        // The authority must match a FileProvider declared in the app manifest, and getUriForFile
        // throws IllegalArgumentException for files outside its configured paths.
        val uri = FileProvider.getUriForFile(context, "com.brivotor.android.getbusy.fileprovider", file)
        // Loads synchronously, blocking the calling thread until the document is open.
        val document = PdfDocumentLoader.openDocument(context, uri)

        val saveOptions = document.defaultDocumentSaveOptions
        val saveOptionsPermissions = document.permissions
        // Allow annotations and form filling, then write them back into the file
        saveOptionsPermissions.add(DocumentPermissions.ANNOTATIONS_AND_FORMS)
        saveOptionsPermissions.add(DocumentPermissions.FILL_FORMS)
        saveOptions.permissions = saveOptionsPermissions
        // Overwrites the source file in place.
        document.save(file.absolutePath, saveOptions)

        return document
    }
}
