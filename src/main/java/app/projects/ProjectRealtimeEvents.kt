/*
 * Listens for private "ProjectUpdated" realtime events and resyncs the affected project. Each
 * event's projectId is wrapped in a typed identifier. A coroutine is then launched in the given
 * scope, and it runs the repository's syncProject through performSync under the "project" label.
 */
package app.projects

import identifiers.Identifier
import app.network.performSync
import app.realtime.RealtimeEventListener
import app.realtime.pusher.PusherSubscriptions
import com.brivotor.app.projects.model.remote.ProjectUpdatedRemoteEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

class ProjectRealtimeEvents(private val repository: ProjectRepository) : RealtimeEventListener {
    override fun onEvent(scope: CoroutineScope?, pusher: PusherSubscriptions) {
        pusher.subscribePrivate(
            "ProjectUpdated",
            ProjectUpdatedRemoteEvent::class
        ) {
            val projectId = Identifier<Project, UUID>(it.projectId)
            // With a null scope nothing is launched, so the event is received but no sync happens.
            scope?.launch {
                performSync("project") {
                    repository.syncProject(projectId)
                }
            }
        }
    }
}
