/*
 * Returns an image built from the first link whose href parses as an HTTP or HTTPS URL, using that
 * link's optional media width and height. Returns null for an empty list or when no href parses.
 */
package app.pelteren.actions

import com.brivotor.app.pelteren.model.remote.LinkMetadataRemoteDto
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal object LinkMetadataMapper {

    fun toImage(links: List<LinkMetadataRemoteDto.Link>): LinkMetadata.Image? {
        for (link in links) {
            val url = link.href?.toHttpUrlOrNull() ?: continue
            return LinkMetadata.Image(url, link.media?.width, link.media?.height)
        }
        return null
    }
}
