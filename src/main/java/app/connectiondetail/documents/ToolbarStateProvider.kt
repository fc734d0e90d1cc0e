/*
 * Builds the connection-detail toolbar from the latest non-null connection and whether the current
 * user has a team. The title is the connection's name, and the create action is enabled only with
 * a team. Each call starts a new shared flow with no replay, so late collectors wait for the next
 * change.
 */
package app.connectiondetail.documents

import androidx.lifecycle.viewModelScope
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsViewModel
import app.coroutines.createDefaultFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.shareIn
import user.mapHasTeam

internal class ToolbarStateProvider(private val viewModel: ConnectionDocumentsViewModel) {

    operator fun invoke(): Flow<ToolbarViewData> {
        return combine(
            viewModel.connectionState.filterNotNull(),
            viewModel.currentUserRepository.currentUserStream().mapHasTeam().distinctUntilChanged(),
        ) { connection, hasTeam ->
            ToolbarViewData(title = connection.name, isCreateActionEnabled = hasTeam)
        }.shareIn(viewModel.viewModelScope, createDefaultFlow(), 0)
    }
}
