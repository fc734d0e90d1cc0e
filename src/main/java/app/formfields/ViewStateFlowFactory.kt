package app.formfields

import androidx.compose.ui.platform.l4_2
import app.sharing.SharingPolicy
import com.brivotor.app.pelteren.ui.signing.DocumentSigningViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

internal class ViewStateFlowFactory(
    private val viewModel: DocumentSigningViewModel,
) {
    /**
     * A new configuration cancels the previous prompt stream. Errors are caught and logged, which
     * completes the stream, so the state keeps its last value.
     */
    operator fun invoke() = viewModel.configurationState
        .flatMapLatest(CreatePromptStateFlatMap(viewModel)::invoke)
        .catch(ReadSignPromptErrorLogger()::invoke)
        .stateIn(
            l4_2.m(viewModel),
            SharingPolicy.started(),
            null,
        )
}
