/*
 * One-shot navigation events that the view model emits to the activity.
 */
package com.brivotor.app.team.ui.admin

sealed class TeamAdminEvent {

    object OpenInvite : TeamAdminEvent()

}
