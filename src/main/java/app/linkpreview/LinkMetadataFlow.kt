/*
 * Turns the shared URL-to-metadata flow into a flow of previews for a chosen list of URLs. Each
 * map that upstream emits is narrowed to those URLs, and each entry is converted by the
 * repository's toPreview before the downstream collector gets it.
 */
package app.linkpreview

import app.pelteren.actions.LinkMetadata
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.HttpUrl

internal class LinkMetadataFlow(
    private val upstream: Flow<Map<HttpUrl, LinkMetadata>>,
    private val urls: List<HttpUrl>,
    private val repository: LinkPreviewCommentFetcher
) : Flow<Map<HttpUrl, LinkPreviewViewData>> {
    override suspend fun collect(collector: FlowCollector<Map<HttpUrl, LinkPreviewViewData>>) {
        upstream.collect(Collector(collector, urls, repository))
    }

    private class Collector(
        private val downstream: FlowCollector<Map<HttpUrl, LinkPreviewViewData>>,
        private val urls: List<HttpUrl>,
        private val repository: LinkPreviewCommentFetcher
    ) : FlowCollector<Map<HttpUrl, LinkMetadata>> {
        override suspend fun emit(value: Map<HttpUrl, LinkMetadata>) {
            // URLs whose fetch has not finished are absent from the map, so early emissions can be
            // partial or empty.
            downstream.emit(
                value
                    .filterKeys { it in urls }
                    .mapValues { repository.toPreview(it.value) }
            )
        }
    }
}
