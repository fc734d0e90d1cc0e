/*
 * Builds the roadmap web address by placing a token fetched from the remote API into a URL
 * template read from configuration.
 */
package app.staticdata

import app.config.Config
import app.config2.ConfigStore
import app.remote.api.RemoteApiService
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class RoadmapRepository(
        private val remoteApi: RemoteApiService,
        private val config: ConfigStore
) {
    // Inserts a freshly fetched token into the configured roadmap URL template
    suspend fun authenticatedRoadmapUrl(): HttpUrl {
        val anonymousToken = remoteApi.getRoadmapToken()
        val roadmapUrlTemplate = config.getValue(Config.RoadmapUrlTemplate)
        // toHttpUrl throws if the filled-in template is not a valid URL.
        return roadmapUrlTemplate.replace("{token}", anonymousToken).toHttpUrl()
    }
}
