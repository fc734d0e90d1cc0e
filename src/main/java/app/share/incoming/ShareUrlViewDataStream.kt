/*
 * Turns each map of link previews into the web-link cell for the single shared URL. When the map
 * holds a title for that URL, the cell shows the title with the URL string as secondary text.
 */
package app.share.incoming

import app.linkpreview.LinkMetadataFlow
import app.linkpreview.LinkPreviewViewData
import okhttp3.HttpUrl
import app.pelteren.attachments.WebLinkCellViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareUrlViewDataStream(
    private val upstream: Flow<Map<HttpUrl, LinkPreviewViewData>>,
    private val shareUrl: ShareUrl
) : Flow<WebLinkCellViewData?> {
    override suspend fun collect(collector: FlowCollector<WebLinkCellViewData?>) {
        upstream.collect {
            // A missing entry or a null title falls back to the URL string as the title, with null
            // secondary text.
            collector.emit(
                it[shareUrl.url]?.title?.let { title ->
                    WebLinkCellViewData(
                        shareUrl.url,
                        title,
                        shareUrl.url.toString()
                    )
                } ?: WebLinkCellViewData(
                    shareUrl.url,
                    shareUrl.url.toString(),
                    null
                )
            )
        }
    }
}
