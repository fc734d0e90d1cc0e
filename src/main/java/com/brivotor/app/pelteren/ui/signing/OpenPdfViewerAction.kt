/*
 * Opens PdfViewerActivity for a prompt's attachment, passing both ids and the file when run
 * against an activity.
 */
package com.brivotor.app.pelteren.ui.signing

import android.content.Intent
import androidx.activity.ComponentActivity
import app.activity.Attachment
import app.activity.Prompt
import identifiers.Identifier
import app.util.putUuidExtra
import java.io.File
import java.util.UUID

internal class OpenPdfViewerAction(
    private val promptId: Identifier<Prompt, UUID>,
    private val attachmentId: Identifier<Attachment, UUID>,
    private val file: File
) : (ComponentActivity) -> Unit {
    override fun invoke(activity: ComponentActivity) {
        val intent = Intent(activity, PdfViewerActivity::class.java)
        intent.putUuidExtra("promptId", promptId)
        intent.putUuidExtra("attachmentId", attachmentId)
        // File is Serializable, so the file is passed as a Serializable extra.
        intent.putExtra("file", file)
        activity.startActivity(intent)
    }
}
