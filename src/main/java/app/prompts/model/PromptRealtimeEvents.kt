/*
 * Registers pusher handlers that turn remote prompt events into local work. Each handler wraps the
 * event's promptGuid in an Identifier and launches on the given scope. Create and update run
 * PromptsSynchronizer.syncPrompt inside performSync under the "prompt" label, while participation
 * removal deletes rows through PromptsDao2 and is subscribed on both private and public channels.
 */
package app.prompts.model

import app.activity.Prompt
import app.card.PromptsDao2
import identifiers.Identifier
import app.network.performSync
import app.realtime.RealtimeEventListener
import app.realtime.pusher.PusherSubscriptions
import com.brivotor.app.prompts.model.PromptCreatedRemoteEvent
import com.brivotor.app.prompts.model.PromptParticipationRemovedRemoteEvent
import com.brivotor.app.prompts.model.PromptUpdatedRemoteEvent
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps local prompts in step with realtime pushes: create and update trigger a fresh sync,
 * removal drops the local copy of the prompt.
 */
class PromptRealtimeEvents(
    private val service: PromptsDao2,
    private val store: PromptsSynchronizer,
) : RealtimeEventListener {
    /**
     * With a null scope the subscriptions are still registered but every handler launches nothing,
     * so events are dropped.
     */
    override fun onEvent(scope: CoroutineScope?, pusher: PusherSubscriptions) {
        with(pusher) {
            subscribePublic("PromptCreated", PromptCreatedRemoteEvent::class) {
                val promptId = Identifier<Prompt, UUID>(it.promptGuid)
                scope?.launch {
                    performSync("prompt") {
                        store.syncPrompt(promptId)
                    }
                }
            }
            subscribePublic("PromptUpdated", PromptUpdatedRemoteEvent::class) {
                val promptId = Identifier<Prompt, UUID>(it.promptGuid)
                scope?.launch {
                    performSync("prompt") {
                        store.syncPrompt(promptId)
                    }
                }
            }
            // The single id is wrapped in a list to use the batch delete.
            subscribePrivate("ParticipationRemoved", PromptParticipationRemovedRemoteEvent::class) {
                val promptId = Identifier<Prompt, UUID>(it.promptGuid)
                scope?.launch {
                    service.deletePromptsByIds(listOf(promptId.value))
                }
            }
            // Same deletion as the private handler; if both channels deliver the event, the delete
            // runs twice for the same id.
            subscribePublic("ParticipationRemoved", PromptParticipationRemovedRemoteEvent::class) {
                val promptId = Identifier<Prompt, UUID>(it.promptGuid)
                scope?.launch {
                    service.deletePromptsByIds(listOf(promptId.value))
                }
            }
        }
    }
}
