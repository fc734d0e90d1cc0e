package app.formfields

import com.brivotor.app.pelteren.ui.signing.ReadSignViewModel

internal class CreatePromptStateFlatMap(private val viewModel: ReadSignViewModel) {
    /**
     * Only promptId from the configuration is used to pick the prompt state stream.
     */
    operator fun invoke(
        configuration: ReadSignViewModel.Configuration2,
    ) = viewModel.signingRepository.getPromptState(configuration.promptId)
}
