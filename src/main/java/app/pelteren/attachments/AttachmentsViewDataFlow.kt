package app.pelteren.attachments

import app.activity.PromptWithDetail
import kotlinx.coroutines.flow.FlowCollector

class AttachmentsViewDataFlow(
    private val viewModel: AttachmentsChildViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<AttachmentsViewData>,
        param: Pair<PromptWithDetail, Set<String>>,
    ) {
        val (prompt, ongoingDownloads) = param
        val linkProcessor = viewModel.commentLinkProcessor
        // Only text-bearing comment types are scanned for links; duplicates are kept, so a URL
        // quoted twice yields two web-link cells.
        val links = prompt.comments
            .filter { comment ->
                comment.type == PerformCommentType.Text ||
                    comment.type == PerformCommentType.Reason ||
                    comment.type == PerformCommentType.Answer ||
                    comment.type == PerformCommentType.Resolution ||
                    comment.type == PerformCommentType.PopoupText
            }
            .mapNotNull { it.text }
            .flatMap { text ->
                linkProcessor.urlPattern
                    .findAll(text)
                    .mapNotNull { match ->
                        match.value.removeEnclosing().parseUrl()
                    }
            }
            .toList()

        // One view-data emission follows each metadata map the factory emits, so the tab can
        // re-render as previews arrive.
        viewModel.linkPreviewRepository.fetchMetadata(links)
            .collect(AttachmentsViewDataCollector(collector, viewModel, prompt, links, ongoingDownloads))
    }
}
