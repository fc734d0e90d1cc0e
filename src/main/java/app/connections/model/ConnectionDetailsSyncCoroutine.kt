/*
 * Refreshes one connection by starting two concurrent sync jobs, each wrapped in performSync with
 * its own label, and suspending until both finish.
 */
package app.connections.model

import app.network.performSync
import identifiers.Identifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.util.UUID

/**
 * Reaches both repositories through the ConnectionRealtimeEvents it receives, so it keeps no
 * repositories of its own.
 */
internal class ConnectionDetailsSyncCoroutine(private val dependencies: ConnectionRealtimeEvents, private val connectionId: Identifier<Connection, UUID>) {
    // Syncs the person connection and its profile in parallel and waits for both.
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // awaitAll resumes only when both deferreds complete; if either one fails, awaitAll throws
        // that failure.
        awaitAll(
            coroutineScope.async {
                performSync("person connection") {
                    // Passes includeHidden = false to the person sync.
                    dependencies.connectionRepository.syncPerson(
                        connectionId,
                        includeHidden = false
                    )
                }
            },
            coroutineScope.async {
                performSync("connection profile") {
                    dependencies.profileRepository.syncConnectionProfile(connectionId = connectionId)
                }
            }
        )
    }
}
