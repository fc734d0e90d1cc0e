package app.formfields

import app.activity.Attachment
import app.theme.FlowUtils
import com.brivotor.app.pelteren.ui.signing.DocumentSigningViewModel
import com.brivotor.app.pelteren.ui.signing.ViewDataCoroutine
import identifiers.Identifier
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

internal class DocumentSigningFlatMap(
    private val outputs: DocumentSigningViewModel,
    private val viewData: DocumentSigningViewModel.Outputs,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Identifier<Attachment, UUID>) {
        // Per-attachment state is looked up by the id that this call was invoked with.
        val stateFlow = outputs.stateController.stateFlowFor(value)
        val items = outputs.items
        // Only the current value is captured; later changes to the view model's state flow do not
        // reach this combine.
        val latest = outputs.stateFlow.value
        val combined = FlowUtils.combine(
            stateFlow,
            items,
            kotlinx.coroutines.flow.o0_2(latest),
            outputs.pendingForm,
            outputs.isSigning,
            ViewDataCoroutine(viewData, value, null),
        )
        // Runs until the combined flow completes or the caller cancels, for example when a newer
        // id arrives.
        FlowUtils.emitAll(combined, collector)
    }
}
