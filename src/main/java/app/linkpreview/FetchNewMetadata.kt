/*
 * Fetches metadata for one URL through the repository's api and puts the result into the shared
 * metadataState map under that URL, so each collector of that flow gets a new map.
 */
package app.linkpreview

import app.pelteren.actions.LinkMetadata
import app.util.logConnectivityError
import kotlinx.coroutines.flow.update
import okhttp3.HttpUrl
import prompts.keys.PelteRenKeys

class FetchNewMetadata(
    private val repository: LinkPreviewCommentFetcher,
    private val url: HttpUrl
) {
    suspend fun fetch() = try {
        val metadata = repository.api.fetchLinkMetadata(url)
        repository.metadataState.update { current -> current.toMutableMap().apply {
            put(url, metadata)
        } }
    } catch (t: Throwable) {
        PelteRenKeys.pelteRenKey.logConnectivityError(t, FailureMessage)
        repository.metadataState.update { current -> current.toMutableMap().apply {
            // On failure an entry holding only the URL is stored, so the link gets a preview
            // without title or image.
            put(url, LinkMetadata(url = url, icon = null, image = null, thumbnail = null, title = null))
        } }
    }

    object FailureMessage: () -> String {
        override fun invoke(): String = "Failed to fetch link metadata"
    }
}
