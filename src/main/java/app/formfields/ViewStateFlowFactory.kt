/*
 * Keeps the current prompt as a view-model-scoped StateFlow that starts as null.
 */
package app.formfields

import androidx.lifecycle.viewModelScope
import app.sharing.SharingPolicy
import com.brivotor.app.pelteren.ui.signing.DocumentSigningViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

internal class ViewStateFlowFactory(
    private val viewModel: DocumentSigningViewModel,
) {
    /**
     * flatMapLatest drops the old prompt stream on each configuration change; once catch handles
     * an error the stream ends, leaving the last value.
     */
    operator fun invoke() = viewModel.configurationState
        .flatMapLatest(CreatePromptStateFlatMap(viewModel)::invoke)
        .catch(ReadSignPromptErrorLogger()::invoke)
        .stateIn(
            viewModel.viewModelScope,
            SharingPolicy.started(),
            null,
        )
}
