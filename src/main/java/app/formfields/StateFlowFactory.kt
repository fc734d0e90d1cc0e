package app.formfields

import androidx.compose.ui.platform.l4_2
import app.coroutines.createDefaultFlow
import app.theme.FlowUtils
import com.brivotor.app.pelteren.ui.signing.DocumentSigningViewModel
import kotlinx.coroutines.flow.catch

internal class StateFlowFactory(
    private val viewModel: DocumentSigningViewModel,
) {
    operator fun invoke(): kotlinx.coroutines.flow.StateFlow<Any?> {
        val configuration = viewModel.configuration
        val formFlatMap = DocumentSigningFormFlatMap(viewModel)
        // transformLatest cancels the prompt observation for the previous configuration whenever a
        // new one arrives.
        val flow = FlowUtils.transformLatest(kotlinx.coroutines.flow.o0_2(configuration)) { value ->
            formFlatMap(this, value)
        }.catch { error ->
            DocumentSigningPromptErrorLogger()(this, error)
        }
        // Starts at null until the first prompt is emitted.
        return FlowUtils.stateIn(flow, l4_2.m(viewModel), createDefaultFlow(), null)
    }
}
