/*
 * Keeps the repository's in-memory identity matching the latest value of its identity stream until
 * the stream ends; a failure is logged as a warning and not rethrown.
 */
package app.auth2

import app.logging3.warn
import app.logging3.warn
import app.usercontext.UserTags
import kotlinx.coroutines.flow.catch

class CacheIdentityCoroutine(
    private val repository: UserIdentityRepository,
) {
    suspend fun run() {
        repository.userIdentityStream()
            .catch { cause ->
                UserTags.userTag.warn(cause) { "Failed to cache identity in memory" }
            }
            .collect {
                repository.cachedIdentity = it
            }
    }
}
