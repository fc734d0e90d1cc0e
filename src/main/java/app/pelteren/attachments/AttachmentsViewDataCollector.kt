/*
 * Turns each map of link previews into a full AttachmentsViewData and passes it downstream. The
 * prompt, links and download set are fixed at construction, so only the preview map changes
 * between emissions, while document cells are rebuilt on every emission.
 */
package app.pelteren.attachments

import app.activity.PromptWithDetail
import kotlinx.coroutines.flow.FlowCollector
import app.linkpreview.LinkPreviewViewData
import okhttp3.HttpUrl
import java.util.UUID

class AttachmentsViewDataCollector(
    private val downstream: FlowCollector<AttachmentsViewData>,
    private val outputs: AttachmentsChildViewModel,
    private val combinedPrompt: PromptWithDetail,
    private val links: List<HttpUrl>,
    private val ongoingDownloads: Set<UUID>,
) : FlowCollector<Map<HttpUrl, LinkPreviewViewData>> {
    override suspend fun emit(linkMetadata: Map<HttpUrl, LinkPreviewViewData>) {
        val dependencies = outputs.dependencies
        val documents = dependencies.repository
            .createCellViewData(combinedPrompt.attachments, ongoingDownloads)
        val webLinks = links.map { link ->
            val linkPreviewData = linkMetadata[link]

            if (linkPreviewData?.title == null) {
                WebLinkCellViewData(link, link.toString(), null)
            } else {
                WebLinkCellViewData(link, linkPreviewData.title, link.toString())
            }
        }

        // Adding is offered only when the attach section exists and allows acting; a missing
        // section counts as false.
        val canAct = combinedPrompt.prompt.attach?.canAct ?: false
        // Zero attachments give a null tab text rather than "0"; three give "3".
        val tabText = combinedPrompt.attachments.size
            .takeIf { it > 0 }
            ?.toString()

        downstream.emit(AttachmentsViewData(documents, webLinks, canAct, tabText))
    }
}
