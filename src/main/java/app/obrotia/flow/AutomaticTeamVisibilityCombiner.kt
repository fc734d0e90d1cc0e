/*
 * Chooses the team visibility for the selected participants and remote files. Any remote file
 * forces CHECKED, and having no non-pending connection participant gives UNCHECKED. Otherwise the
 * current user's profile mode decides.
 */
package app.obrotia.flow

import app.activity.BaseParticipant
import app.activity.ConnectionParticipant
import viewdata.TeamVisibility
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel

fun ObroTiaViewModel.automaticTeamVisibilityCombiner(
    selectedItems: List<BaseParticipant>,
    remoteFiles: List<*>
): TeamVisibility {
    return when {
        remoteFiles.isNotEmpty() -> TeamVisibility.CHECKED
        // This branch also matches an empty list or one with only pending connections, so a single
        // pending connection gives UNCHECKED.
        selectedItems.filterIsInstance<ConnectionParticipant>().none { !it.isPending } -> TeamVisibility.UNCHECKED
        // Otherwise the current user's profile setting decides
        else -> when (currentUserRepository.getCurrentUser()?.profile?.getTeamVisibilityMode()) {
            // A missing user, profile or mode counts as UNCHECKED.
            null, TeamVisibilityMode.UNCHECKED -> TeamVisibility.UNCHECKED
            TeamVisibilityMode.CHECKED -> TeamVisibility.CHECKED
        }
    }
}
