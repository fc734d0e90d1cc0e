/*
 * A callback that sends DismissEvent on the view model's events.
 */
package com.brivotor.app.pelteren.ui.signing

internal class ResetStateAction(
    private val viewModel: DocumentSigningViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.events.trySend(ReadSignEvent.DismissEvent)
    }
}
