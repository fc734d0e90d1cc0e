/*
 * Removes one relation from the view model's selection: the key's subtype picks the projects, tags
 * or connections list, and every entry matching the key's id is filtered out.
 */
package app.toolbar

import app.documents.model.DocumentRelationKey
import com.brivotor.app.documents.ui.create.DocumentCreationActivity
import kotlinx.coroutines.flow.update

internal class RemoveRelationRunnable(
    private val activity: DocumentCreationActivity,
    private val state: DocumentRelationKey
) : Runnable {
    override fun run() {
        with(activity.viewModel) {
            when (val key = state) {
                is DocumentRelationKey.ProjectKey -> {
                    // A null list counts as empty, so the update writes an empty list rather than
                    // null.
                    val projects = selectedProjects.value ?: emptyList()
                    selectedProjects.update { projects.filter { project -> project.id != key.id } }
                }
                is DocumentRelationKey.TagKey -> {
                    val tags = selectedTags.value ?: emptyList()
                    // Tags match on tagId and connections on their key property, not on a property
                    // named id.
                    selectedTags.update { tags.filter { tag -> tag.tagId != key.id } }
                }
                is DocumentRelationKey.ConnectionKey -> {
                    val connections = selectedConnections.value ?: emptyList()
                    selectedConnections.update { connections.filter { connection -> connection.key != key.id } }
                }
            }
        }
    }
}
