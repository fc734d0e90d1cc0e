/*
 * Turns a prompt into a stream of ReadSignToolbarViewData values.
 */
package app.formfields

import app.activity.PromptWithAttachments
import com.brivotor.app.pelteren.ui.signing.CanSignToolbarFunction
import com.brivotor.app.pelteren.ui.signing.DocumentSigningViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

internal class ToolbarFlatMapLambda(private val outputs: DocumentSigningViewModel.Outputs) {
    operator fun invoke(prompt: PromptWithAttachments): Flow<ReadSignToolbarViewData> = with(outputs) {
        // A null actionState counts as unable to act, so the stream emits one value with both
        // flags false.
        if (prompt.prompt.actionState?.canAct != true) {
            flowOf(ReadSignToolbarViewData(false, false))
        } else {
            val controller = viewModel.stateController
            // A new completion flow is built whenever the attachment list changes;
            // CanSignToolbarFunction then maps each pair of values.
            val signed = controller.documentDetailsState.flatMapLatest(SigningCompletedFlow(controller)::invoke)
            combine(
                signed,
                viewModel.busyState,
                CanSignToolbarFunction(),
            )
        }
    }
}
