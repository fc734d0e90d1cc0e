/*
 * Opens DocumentSigningActivity for one attachment of a prompt, optionally at a form element, when
 * the view model runs it against the top activity.
 */
package com.brivotor.app.pelteren.ui.signing

import android.content.Intent
import androidx.activity.ComponentActivity
import app.activity.Attachment
import app.activity.Prompt
import app.formfields.FillFormElement
import identifiers.Identifier
import app.util.putUuidExtra
import java.util.UUID

internal class LaunchDocumentSigningAction(
    private val promptId: Identifier<Prompt, UUID>,
    private val attachmentId: Identifier<Attachment, UUID>,
    private val initialFormElementId: Identifier<FillFormElement, String>?
) : (ComponentActivity) -> Unit {
    /**
     * The same string as DocumentSigningViewModel.SIGNED_RESULT_TOKEN; the two must stay equal for
     * onResume to find the signed result.
     */
    private val resultToken = "readSignDocumentSigningResult"

    override fun invoke(activity: ComponentActivity) {
        val intent = Intent(activity, DocumentSigningActivity::class.java)
        intent.putUuidExtra("promptId", promptId)
        intent.putUuidExtra("attachmentId", attachmentId)
        // A null element id is still written, as a null String extra.
        intent.putExtra("initialFormElementId", initialFormElementId?.value)
        intent.putExtra("resultToken", resultToken)
        activity.startActivity(intent)
    }
}
