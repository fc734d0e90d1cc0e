/*
 * Turns a signing configuration into the repository's stream of the prompt with that
 * configuration's prompt id.
 */
package app.formfields

import app.activity.PromptWithAttachments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import com.brivotor.app.pelteren.ui.signing.DocumentSigningViewModel

internal class CreatePromptStateFlatMap(private val viewModel: DocumentSigningViewModel) {
    operator fun invoke(
        configuration: DocumentSigningViewModel.Configuration,
    ) = viewModel.signingRepository.getPromptState(configuration.promptId)

    /** No configuration yet: no prompt. */
    @JvmName("invokeNullable")
    operator fun invoke(configuration: DocumentSigningViewModel.Configuration?): Flow<PromptWithAttachments?> =
        if (configuration == null) flowOf(null) else invoke(configuration)
}
