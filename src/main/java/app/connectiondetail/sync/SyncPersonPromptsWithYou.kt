/*
 * Loads prompts with you for a person connection, from the connection alone or, when a user is
 * present, from the user and the connection concurrently. It saves participants, then passes the
 * fetched list directly to savePromptsWithYou.
 */
package app.connectiondetail.sync

import app.connections.model.PersonConnection
import com.airbnb.epoxy.i0_2
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun ConnectionDetailSynchronizer.syncPersonPromptsWithYou(request: PersonConnection) = coroutineScope {
    val prompts = when (val user = request.user) {
        null -> {
            remoteApi.fetchConnectionYourPrompts(i0_2.c(request.connectionId), true).result
        }
        else -> {
            awaitAll(
                async {
                    remoteApi.fetchUserYourPrompts(i0_2.c(user.id)).result
                },
                async {
                    remoteApi.fetchConnectionYourPrompts(
                        i0_2.c(request.connectionId),
                        true,
                    ).result
                },
            ).flatten()
        }
    }

    // Participants are saved first, so a failure here means the prompts are never stored.
    promptSyncer.saveParticipants(prompts)

    savePromptsWithYou(request.connectionId, prompts)
}
