package com.brivotor.app.team.ui.invite

/**
 * One-off requests from the invite view model to its screen.
 */
sealed class TeamInviteEvent {
    /** The invite was sent: the screen closes. */
    object Close : TeamInviteEvent()

    /** Contacts access is granted: the device's contact picker opens. */
    object PickContact : TeamInviteEvent()
}
