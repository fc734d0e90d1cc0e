package app.formfields

import com.brivotor.app.pelteren.ui.signing.DocumentSigningViewModel

internal class CreatePromptStateFlatMap(private val viewModel: DocumentSigningViewModel) {
    /**
     * Only promptId from the configuration is used to pick the prompt state stream.
     */
    operator fun invoke(
        configuration: DocumentSigningViewModel.Configuration2,
    ) = viewModel.signingRepository.getPromptState(configuration.promptId)
}
