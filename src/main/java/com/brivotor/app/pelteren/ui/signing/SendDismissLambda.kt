/*
 * A no-argument callback that sends the close event through the view model.
 */
package com.brivotor.app.pelteren.ui.signing

class SendDismissLambda(
    private val viewModel: DocumentSigningViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.events.send(ReadSignEvent.Close)
    }
}
