/*
 * Builds the view model's prompt state. Each non-null configuration is passed through
 * transformLatest to observe that prompt in the repository. Upstream errors are logged by the
 * catch stage. The result becomes a StateFlow in the view model's scope, starting at null.
 */
package app.formfields

import androidx.lifecycle.viewModelScope
import app.activity.PromptWithAttachments
import kotlinx.coroutines.flow.filterNotNull
import app.coroutines.createDefaultFlow
import app.theme.FlowUtils
import com.brivotor.app.pelteren.ui.signing.ReadSignViewModel
import kotlinx.coroutines.flow.catch

internal class StateFlowFactory(
    private val viewModel: ReadSignViewModel,
) {
    operator fun invoke(): kotlinx.coroutines.flow.StateFlow<PromptWithAttachments?> {
        val configuration = viewModel.configuration
        val formFlatMap = DocumentSigningFormFlatMap(viewModel)
        // Null configurations are filtered out, so no repository observation starts until a
        // configuration exists.
        val flow = FlowUtils.transformLatest(configuration.filterNotNull()) { value ->
            formFlatMap(this, value)
        }.catch { error ->
            DocumentSigningPromptErrorLogger()(this, error)
        }
        return FlowUtils.stateIn(flow, viewModel.viewModelScope, createDefaultFlow(), null)
    }
}
