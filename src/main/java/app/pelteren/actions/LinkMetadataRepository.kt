/*
 * Fetches link metadata for a URL and maps the response into LinkMetadata.
 */
package app.pelteren.actions

import app.pelteren.api.LinkPreviewApi
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class LinkMetadataRepository(
    private val remoteApi: LinkPreviewApi,
) {
    suspend fun fetchLinkMetadata(url: HttpUrl): LinkMetadata {
        val dto = remoteApi.fetchLinkMetadata(url.toString())

        // The URL falls back from the canonical meta URL to the response url and then to the
        // requested url. Values that do not parse are skipped, so the URL is never null.
        return LinkMetadata(
            url = dto.meta?.canonical?.toHttpUrlOrNull()
                ?: dto.url?.toHttpUrlOrNull()
                ?: url,
            title = dto.meta?.title,
            image = dto.links?.image?.let { LinkMetadataMapper.toImage(it) },
            thumbnail = dto.links?.thumbnail?.let { LinkMetadataMapper.toImage(it) },
            icon = dto.links?.icon?.let { LinkMetadataMapper.toImage(it) },
        )
    }
}
