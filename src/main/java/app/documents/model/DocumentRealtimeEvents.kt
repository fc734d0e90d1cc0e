package app.documents.model

import com.brivotor.app.documents.model.remote.DocumentsUpdatedRemoteEvent
import app.network.performSync
import app.realtime.RealtimeEventListener
import app.realtime.pusher.PusherSubscriptions
import identifiers.Identifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

internal class DocumentRealtimeEvents(private val documentRepository: DocumentsRepository) :
    RealtimeEventListener {

    override fun onEvent(
        scope: CoroutineScope,
        pusher: PusherSubscriptions,
    ) {
        // The private account channel and the public channel both feed the same handler, so either
        // event triggers the same sync.
        pusher.subscribePrivate(
            channelName = "DocumentsUpdatedForAccount",
            dtoClass = DocumentsUpdatedRemoteEvent::class,
        ) { event: DocumentsUpdatedRemoteEvent ->
            handleDocumentsUpdated(scope = scope, event = event)
        }
        pusher.subscribePublic(
            channelName = "DocumentsUpdated",
            dtoClass = DocumentsUpdatedRemoteEvent::class,
        ) { event: DocumentsUpdatedRemoteEvent ->
            handleDocumentsUpdated(scope = scope, event = event)
        }
    }

    private fun handleDocumentsUpdated(scope: CoroutineScope, event: DocumentsUpdatedRemoteEvent) {
        // Ids are copied out of the event before launching, so the coroutine does not read the
        // event later.
        val ids = mutableListOf<Identifier<Document, UUID>>()
        for (id in event.documents) {
            ids += Identifier<Document, UUID>(id)
        }
        // With a null scope, the event is dropped and no sync runs.
        scope.launch {
            performSync("documents") {
                documentRepository.syncMultipleDocumentsDetails(ids)
            }
        }
    }
}
