package app.formfields

import app.theme.FlowUtils
import com.brivotor.app.pelteren.ui.signing.DocumentSigningViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentSigningFormFlatMap(private val outputs: DocumentSigningViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: DocumentSigningViewModel.Configuration) {
        // Emits again each time the repository's prompt or attachments change, until cancelled.
        val prompts = outputs.signingRepository.observePromptWithAttachments(value.promptId)
        FlowUtils.emitAll(prompts, collector)
    }
}
