/*
 * Runs signing in the view model's scope and routes the outcome to the signing actions as a
 * request error, a signed result or a sign error. The isSigning flag is cleared afterwards on
 * every path.
 */
package com.brivotor.app.pelteren.ui.signing

import androidx.lifecycle.viewModelScope
import com.brivotor.app.pelteren.ui.signing.ReadSignViewModel as DocumentSigningViewModel

class SubmitClickedCoroutine(private val inputs: DocumentSigningViewModel, private val submission: DocumentSigningViewModel.SigningActions) : app.clicks.SuspendBlock() {

    // The form the Java menu dispatcher creates and hands to launch (the completion is given by launch itself).
    constructor(
        inputs: DocumentSigningViewModel,
        submission: DocumentSigningViewModel.SigningActions,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(inputs, submission)

    /**
     * Lets the menu dispatcher run this block by delegating to invoke.
     */
    override suspend fun kotlinx.coroutines.CoroutineScope.run() = invoke()

    suspend operator fun invoke() {
        try {
            val signingCompleted = inputs.stateController.performSigning(inputs.viewModelScope)
            // A null result and a result marked failed both count as request errors, not thrown
            // errors.
            if (signingCompleted == null || signingCompleted.failed) {
                submission.showRequestError()
            } else {
                submission.handleSigned()
            }
        } catch (t: Throwable) {
            // Any throwable, including cancellation, goes to handleSignError instead of being
            // rethrown.
            submission.handleSignError(t)
        } finally {
            // This runs even after an exception, so the signing flag cannot stay true.
            inputs.isSigning.value = false
        }
    }
}
