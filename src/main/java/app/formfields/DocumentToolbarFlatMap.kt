/*
 * Builds the document toolbar's state stream for a prompt and one attachment version.
 */
package app.formfields

import app.activity.AttachmentVersion
import app.activity.PromptWithAttachments
import com.brivotor.app.pelteren.ui.signing.title
import com.brivotor.app.pelteren.ui.signing.CanSignToolbarStreamCoroutine
import com.brivotor.app.pelteren.ui.signing.ReadSignViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

internal class DocumentToolbarFlatMap(private val outputs: ReadSignViewModel.Outputs) {
    operator fun invoke(it: Pair<PromptWithAttachments, AttachmentVersion>): Flow<DocumentSigningToolbarViewData> = with(outputs) {
        val prompt = it.first
        val attachment = it.second
        // A null actionState counts as unable to act; the stream then emits once, with the
        // document title and a hidden, disabled submit action.
        if (prompt.prompt.actionState?.canAct != true) {
            flowOf(DocumentSigningToolbarViewData(attachment.documentVersion.title, false, false))
        } else {
            val controller = viewModel.stateController
            // flatMapLatest rebuilds the completion check whenever the attachment list changes;
            // combine re-runs CanSignToolbarStreamCoroutine on every new value of either input.
            val signed = controller.documentDetailsState.flatMapLatest(SigningCompletedFlow(controller)::invoke)
            combine(
                signed,
                viewModel.isSigning,
                CanSignToolbarStreamCoroutine(attachment),
            )
        }
    }
}
