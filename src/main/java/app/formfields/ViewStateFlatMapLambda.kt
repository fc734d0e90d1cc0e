/*
 * Builds the view-state stream for a list of attachment versions from each attachment's signing
 * state and the busy state.
 */
package app.formfields

import app.activity.AttachmentVersion
import com.brivotor.app.pelteren.ui.signing.PresentingStateStreamFunction
import com.brivotor.app.pelteren.ui.signing.DocumentSigningViewModel
import kotlinx.coroutines.flow.combine

internal class ViewStateFlatMapLambda(
    private val outputs: DocumentSigningViewModel.Outputs,
) {
    operator fun invoke(
        attachments: List<AttachmentVersion>,
    ) = with(outputs) {
        // Each attachment's state stream is tagged with its attachment, so every emitted state
        // carries the attachment it belongs to.
        val presentingStreams = attachments
            .map { PresentingStateFlow2(viewModel.stateController.getAttachmentState(it.attachmentId), it) }
            .toTypedArray()

        combine(
            PresentingStateFlow(presentingStreams, outputs),
            viewModel.busyState,
            PresentingStateStreamFunction(outputs),
        )
    }
}
