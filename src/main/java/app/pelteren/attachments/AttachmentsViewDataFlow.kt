/*
 * Collects the web addresses written in a prompt's comments and streams attachments view data
 * built from them. Only chat, decline, answer, complete and quick comments are scanned; each match
 * of the processor's URL pattern is stripped of enclosing brackets or quotes and parsed. The link
 * list goes to the preview repository, and every metadata map it emits is handed to
 * AttachmentsViewDataCollector, which writes to the given collector.
 */
package app.pelteren.attachments

import app.activity.ActivityType
import app.activity.PromptWithDetail
import app.documents.model.DocumentVersion
import identifiers.Identifier as Id
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

class AttachmentsViewDataFlow(
    private val viewModel: AttachmentsChildViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<AttachmentsViewData>,
        param: Pair<PromptWithDetail, Set<Id<DocumentVersion, UUID>>>,
    ) {
        val (prompt, ongoingDownloads) = param
        val linkProcessor = viewModel.commentLinkProcessor
        // Links keep comment order, then match order within a comment; duplicates stay, and
        // matches that parse neither as written nor with https prepended are dropped.
        val links = prompt.comments
            .filter { comment ->
                comment.type == ActivityType.CHAT ||
                    comment.type == ActivityType.DECLINE ||
                    comment.type == ActivityType.ANSWER ||
                    comment.type == ActivityType.COMPLETE ||
                    comment.type == ActivityType.QUICK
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

        // Download ids are unwrapped to raw UUIDs because the collector takes a plain UUID set;
        // this call suspends until the metadata flow completes.
        viewModel.linkPreviewRepository.fetchMetadata(links)
            .collect(AttachmentsViewDataCollector(collector, viewModel, prompt, links, ongoingDownloads.mapTo(HashSet()) { it.value }))
    }
}

/** The address without the brackets or quotes it is written in. */
private fun String.removeEnclosing() = trim('(', ')', '<', '>', '[', ']', '"', '\'')

/** The address as a web address; written without a scheme, it is taken as https. */
private fun String.parseUrl() = toHttpUrlOrNull() ?: "https://$this".toHttpUrlOrNull()
