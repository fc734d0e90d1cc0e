/*
 * One-off navigation requests from the profile view model. ProfileActivity.handleEvent maps each
 * of the three to an editor screen, passing the connection id for both connection cases.
 */
package com.brivotor.app.profile.ui.view

import app.connections.model.Connection
import identifiers.Identifier
import java.util.UUID

sealed class ProfileEvent {
    object NavigateToEditProfile : ProfileEvent()
    data class NavigateToEditPersonConnection(val id: Identifier<Connection, UUID>) :
        ProfileEvent()

    data class NavigateToEditOrganizationConnection(val id: Identifier<Connection, UUID>) :
        ProfileEvent()
}
