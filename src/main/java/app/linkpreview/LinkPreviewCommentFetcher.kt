/*
 * Holds the shared link-preview state: fetched metadata per URL as a StateFlow, and the set of
 * URLs already requested. fetchMetadata and applyLinkPreviews both start any missing fetches in
 * the background scope. Both return flows that read metadataState, so each finished fetch emits
 * again to their collectors. toPreview converts stored metadata into what views show.
 */
package app.linkpreview

import app.pelteren.actions.LinkMetadata
import app.pelteren.actions.LinkMetadataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.pelteren.comments.CommentViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.HttpUrl

class LinkPreviewCommentFetcher(val api: LinkMetadataRepository) {
    /**
     * The SupervisorJob keeps one failed child from cancelling the other fetches in this scope.
     */
    val scope = CoroutineScope(SupervisorJob())

    /// Metadata per URL
    val metadataState = MutableStateFlow<Map<HttpUrl, LinkMetadata>>(emptyMap())

    /// URLs that have already been requested
    val requested = mutableSetOf<HttpUrl>()

    /**
     * A URL already in requested is not fetched again; a repeated call only returns a new flow
     * filtered to the given URLs.
     */
    fun fetchMetadata(urls: List<HttpUrl>): Flow<Map<HttpUrl, LinkPreviewViewData>> {
        urls.forEach { url ->
            if (!requested.contains(url)) {
                requested.add(url)
                scope.launch {
                    FetchNewMetadata(this@LinkPreviewCommentFetcher, url).fetch()
                }
            }
        }
        return LinkMetadataFlow(metadataState, urls, this)
    }

    /**
     * The comments again each time metadata arrives, link comments carrying their previews; links
     * not asked for yet are fetched.
     */
    fun applyLinkPreviews(comments: List<CommentViewData>): Flow<List<CommentViewData>> =
        object : Flow<List<CommentViewData>> {
            override suspend fun collect(collector: FlowCollector<List<CommentViewData>>) {
                metadataState.collect(LinkPreviewApplier(collector, comments, this@LinkPreviewCommentFetcher))
            }
        }

    /**
     * Converts complete link metadata model to a preview one.
     */
    fun toPreview(linkMetaMetadata: LinkMetadata) = LinkPreviewViewData(
        title = linkMetaMetadata.title,
        image = linkMetaMetadata.image?.run {
            // An image that lacks either dimension is dropped and the thumbnail is tried instead;
            // if neither has both sizes, image is null.
            if (width != null && height != null) {
                LinkPreviewViewData.Image(url, width, height)
            } else {
                null
            }
        } ?: linkMetaMetadata.thumbnail?.run {
            if (width != null && height != null) {
                LinkPreviewViewData.Image(url, width, height)
            } else {
                null
            }
        },
        iconUrl = linkMetaMetadata.icon?.url,
        displayUrl = linkMetaMetadata.url.host,
        url = linkMetaMetadata.url.toString()
    )
}
