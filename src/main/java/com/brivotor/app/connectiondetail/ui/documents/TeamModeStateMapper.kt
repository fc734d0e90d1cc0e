/*
 * Chooses a visibility mode: the presenting state's mode when onlyOwn is true, otherwise NONE.
 */
package com.brivotor.app.connectiondetail.ui.documents

import app.connectiondetail.ConnectionDetailVisibilityMode

internal class TeamModeStateMapper {

    suspend fun map(
        initState: ConnectionDocumentsViewModel.PresentingState,
        onlyOwn: Boolean
    ): ConnectionDetailVisibilityMode =
        initState.mode.takeIf { onlyOwn }
            ?: ConnectionDetailVisibilityMode.NONE
}
