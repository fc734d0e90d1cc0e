/*
 * Carries one complete render of the project detail screen. As a data class, every change is a new
 * copy, and equality compares every field. ImmutableList keeps the lists from changing after a
 * state is built. The getters below only re-expose constructor values, so they hold nothing of
 * their own and always match the fields.
 */
package app.projects.detail

import app.alert.AlertViewData
import app.connection.avatar.ConnectionAvatarViewData
import app.connectiondetail.documents2.DocumentCellViewData
import app.prompts.cell.PromptCellViewData
import com.brivotor.app.projects.ui.detail.ProjectDetailAction
import kotlinx.collections.immutable.ImmutableList

/**
 * What the project detail screen shows: the project's name with its status suffix (null for an
 * active project), the names of its related connections (null when there are none), the avatars
 * of the people in its active prompts and of the others, its active prompts, its documents, the
 * progress overlay, an alert and a pending navigation (DismissedAction when there is none).
 */
data class ProjectDetailViewData(
    val projectName: String,
    val statusSuffix: String?,
    val relatedConnectionsList: String?,
    val activeConnections: ImmutableList<ConnectionAvatarViewData>,
    val inactiveConnections: ImmutableList<ConnectionAvatarViewData>,
    val promptsList: ImmutableList<PromptCellViewData>,
    val documentsList: ImmutableList<DocumentCellViewData>,
    val isLoading: Boolean,
    val alert: AlertViewData?,
    val navigation: ProjectDetailAction,
) {
    // The names the screen's composables read.
    val nameLabel: String get() = projectName
    val nameSuffixLabel: String? get() = statusSuffix
    val relationsLabel: String? get() = relatedConnectionsList
    /**
     * The avatars of people in active prompts; pendingConnections below gives the others.
     */
    val connections: ImmutableList<ConnectionAvatarViewData> get() = activeConnections
    val pendingConnections: ImmutableList<ConnectionAvatarViewData> get() = inactiveConnections
    val prompts: ImmutableList<PromptCellViewData> get() = promptsList
    val documents: ImmutableList<DocumentCellViewData> get() = documentsList
    val isProgressOverlayVisible: Boolean get() = isLoading
    /**
     * A screen with nothing to navigate holds DismissedAction rather than null, so readers compare
     * against that value.
     */
    val navigationState: ProjectDetailAction get() = navigation
}
