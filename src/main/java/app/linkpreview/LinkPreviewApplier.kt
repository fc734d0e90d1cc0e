/*
 * Collects metadata maps and, for each one, emits the whole comment list again with its link
 * comments updated. A link comment whose URL has metadata gets the metadata's URL and a preview. A
 * link comment without metadata passes through unchanged, and if its URL is not in the
 * repository's requested set, a fetch is launched in the repository scope. That fetch later
 * updates the map, which causes another emission.
 */
package app.linkpreview

import app.pelteren.actions.LinkMetadata
import app.pelteren.comments.CommentViewData
import com.brivotor.app.pelteren.ui.comments.CommentItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import okhttp3.HttpUrl

class LinkPreviewApplier(
    private val upstream: FlowCollector<List<CommentViewData>>,
    private val previews: List<CommentViewData>,
    private val repository: LinkPreviewCommentFetcher
) : FlowCollector<Map<HttpUrl, LinkMetadata>> {
    override suspend fun emit(value: Map<HttpUrl, LinkMetadata>) {
        upstream.emit(previews.map { comment ->
            val url = when (val type = comment.type) {
                is CommentItem.LinkReceived -> type.url
                is CommentItem.LinkSent -> type.url
                else -> null
            }
            // Non-link comments have a null URL and fall through to the elvis, so they come out
            // unchanged.
            url?.let { it ->
                val metadata = value[it]
                if (metadata != null) {
                    comment.copy(
                        type = when (val type = comment.type) {
                            is CommentItem.LinkReceived -> type.copy(
                                url = metadata.url,
                                preview = repository.toPreview(metadata)
                            )
                            is CommentItem.LinkSent -> type.copy(
                                url = metadata.url,
                                preview = repository.toPreview(metadata)
                            )
                            else -> type
                        }
                    )
                } else if (!repository.requested.contains(it)) {
                    // The URL is marked before the launch, so later emissions that still lack its
                    // metadata do not start a second fetch.
                    repository.requested.add(it)
                    repository.scope.launch {
                        FetchNewMetadata(repository, it).fetch()
                    }
                    comment
                } else {
                    comment
                }
            } ?: comment
        })
    }
}
