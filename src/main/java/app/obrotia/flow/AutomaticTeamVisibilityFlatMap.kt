/*
 * Gives the team visibility to show. With automatic mode on, the combiner recomputes it each time
 * either wrapped flow emits, once both have emitted at least once. With automatic mode off, the
 * flow emits a single null.
 */
package app.obrotia.flow

import viewdata.TeamVisibility
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

fun ObroTiaViewModel.automaticTeamVisibilityFlatMap(value: Boolean): Flow<TeamVisibility?> {
    return if (value) {
        combine(
            AutomaticTeamVisibilityFlow(selectedFilesFlow),
            AutomaticTeamSelectionFlow(remoteFilesFlow)
        ) { selectedFiles, remoteFiles ->
            automaticTeamVisibilityCombiner(selectedFiles, remoteFiles)
        }
    } else {
        // Without automatic visibility a single null is emitted
        flowOf(null)
    }
}
