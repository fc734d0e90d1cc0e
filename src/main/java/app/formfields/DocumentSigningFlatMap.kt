package app.formfields

import app.activity.Attachment
import app.theme.FlowUtils
import com.brivotor.app.pelteren.ui.signing.DocumentSigningViewData
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import com.brivotor.app.pelteren.ui.signing.ReadSignViewModel
import com.brivotor.app.pelteren.ui.signing.ViewDataCoroutine
import identifiers.Identifier
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

internal class DocumentSigningFlatMap(
    private val outputs: ReadSignViewModel,
    private val viewData: ReadSignViewModel.Outputs,
) {
    suspend operator fun invoke(collector: FlowCollector<DocumentSigningViewData>, value: Identifier<Attachment, UUID>) {
        // Per-attachment state is looked up by the id that this call was invoked with.
        val stateFlow = outputs.stateController.getAttachmentState(value)
        val items = outputs.items
        // The prompt follows the view model's state flow, so a prompt that loads after the
        // attachment was chosen still reaches this combine (it starts from the current value).
        val latest = outputs.stateFlow.value
        val combined = combine(
            stateFlow,
            items,
            outputs.stateFlow,
            outputs.pendingForm,
            outputs.isSigning,
            ViewDataCoroutine(viewData, value)::invoke,
        )
        // Runs until the combined flow completes or the caller cancels, for example when a newer
        // id arrives.
        FlowUtils.emitAll(combined, collector)
    }
}
