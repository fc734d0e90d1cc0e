/*
 * Looks up the repository's prompt-with-attachments stream for the configuration's prompt id. It
 * forwards each emission, including null, to the given collector.
 */
package app.formfields

import app.theme.FlowUtils
import app.activity.PromptWithAttachments
import com.brivotor.app.pelteren.ui.signing.ReadSignViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentSigningFormFlatMap(private val outputs: ReadSignViewModel) {
    suspend operator fun invoke(collector: FlowCollector<PromptWithAttachments?>, value: ReadSignViewModel.Configuration) {
        val prompts = outputs.signingRepository.observePromptWithAttachments(value.promptId)
        FlowUtils.emitAll(prompts, collector)
    }
}
