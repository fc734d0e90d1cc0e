/*
 * Loads team prompts for a person connection, from the connection alone or, when a user is
 * present, from the user and the connection at once. It then saves participants before storing a
 * copied list under the connection id.
 */
package app.connectiondetail.sync

import app.connections.model.PersonConnection
import com.airbnb.epoxy.i0_2
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun ConnectionDetailSynchronizer.syncPersonPromptsWithTeam(request: PersonConnection) = coroutineScope {
    val prompts = when (val user = request.user) {
        null -> {
            remoteApi.fetchConnectionTeamPrompts(i0_2.c(request.connectionId), true).result
        }
        else -> {
            // User prompts come first in the flattened list; if either call fails, the other is
            // cancelled and nothing is saved.
            awaitAll(
                async {
                    remoteApi.fetchUserTeamPrompts(i0_2.c(user.id)).result
                },
                async {
                    remoteApi.fetchConnectionTeamPrompts(
                        i0_2.c(request.connectionId),
                        true,
                    ).result
                },
            ).flatten()
        }
    }

    promptSyncer.saveParticipants(prompts)

    val resultPrompts = listCopier.copy(prompts)
    promptStore.savePersonPrompts(request.connectionId, resultPrompts)
}
