/*
 * Waits until the attachment reaches the Downloaded state, then looks up its document and sends a
 * load event to the view model's event channel.
 */
package com.brivotor.app.pelteren.ui.signing

import app.activity.Attachment
import com.brivotor.app.pelteren.ui.signing.ReadSignViewModel as DocumentSigningViewModel
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.first

class LoadDocumentCoroutine(private val inputs: DocumentSigningViewModel, private val documentIdKey: Identifier<Attachment, UUID>) {

    suspend operator fun invoke() {
        // Suspends until a Downloaded state is emitted; if the flow completes without one, first
        // throws NoSuchElementException.
        val downloadState =
            inputs.stateController.getAttachmentState(documentIdKey).first { it is SigningUiState.Downloaded }
        val document = inputs.stateController.getDocument(documentIdKey)?.document
        // No event is sent when the document lookup returns null.
        if (downloadState != null && document != null) {
            inputs.events.send(ReadSignInput.LoadPdfDocument(document))
        }
    }
}
