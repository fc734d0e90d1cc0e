/*
 * Streams the prompts with attachments of one group to a collector. It reads them from the
 * repository's data source by the group's code and maps them with the repository's converter.
 */
package app.prompts.model

import app.activity.ListFilterType
import app.activity.PromptWithAttachments
import app.card.PromptsWithAttachmentsInGroupFlow
import app.theme.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

internal class PromptsWithAttachmentsFlatMap(
    private val viewModel: PromptsRepository,
    private val group: ListFilterType
) {

    suspend operator fun invoke(
        collector: FlowCollector<List<PromptWithAttachments>>,
        isLandscapeMode: Boolean
    ) {
        // TODO: признак isLandscapeMode вообще-то нигде не используется
        val prompts = viewModel.dataSource.observePromptsByTitle(group.code)
            .run { PromptsWithAttachmentsInGroupFlow(source = this) }
            .let(FlowUtils::wrap)
        FlowUtils.startCollecting(collector)
        // Suspends until the prompt flow completes, emitting one mapped list for each upstream
        // list. FlowUtils.startCollecting is called on the collector before this.
        prompts.collect(PromptsWithAttachmentsCollector(
                downstream = collector,
                mapper = viewModel.converter
            ))
    }
}
