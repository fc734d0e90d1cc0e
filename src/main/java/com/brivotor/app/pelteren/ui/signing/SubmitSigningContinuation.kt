/*
 * Runs the signing step in the view model's scope and reports the outcome: a completion event that
 * did not fail sends Signed, anything else shows a sign error, and any thrown error goes to the
 * inputs' handler.
 */
package com.brivotor.app.pelteren.ui.signing

import app.logging3.info
import com.brivotor.app.pelteren.ui.signing.DocumentSigningViewModel as ReadSignViewModel
import androidx.lifecycle.viewModelScope
import app.pelteren.actions.SigningJobCompletedEvent
import app.logging.AppLogger

internal suspend fun ReadSignViewModel.submitSigning(inputs: ReadSignViewModel.Inputs) {
    try {
        val signedDocumentId: SigningJobCompletedEvent? = stateController.performSigning(viewModelScope)
        // A null result is treated the same as a failed one.
        if(signedDocumentId != null && !signedDocumentId.failed) {
            AppLogger.logger.info { "Document signed" }
            events.send(ReadSignEvent.Signed)
        } else {
            inputs.showSignError()
        }
    } catch (ex: Throwable) {
        inputs.handleError(ex)
    } finally {
        // Clears the busy flag on success, on a sign error and after a thrown error.
        busyState.value = false
    }
}
