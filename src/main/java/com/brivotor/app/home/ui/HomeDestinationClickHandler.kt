/*
 * Turns a chosen home destination into an explicit intent for the matching screen and starts it
 * from the home activity. Each destination value has its own branch, and two of the branches also
 * attach extras that the target screen reads.
 */
package com.brivotor.app.home.ui

import android.content.Intent
import android.os.Parcelable
import com.brivotor.app.assignedtome.ui.AssignedToMeActivity
import com.brivotor.app.assignedtome.ui.AssignedToMeHierarchy
import com.brivotor.app.connections.ui.ConnectionsActivity
import com.brivotor.app.projects.ui.collection.ProjectsActivity
import com.brivotor.app.garrerel.ui.collection.GarreRelActivity
import app.connections2.ConnectionsDisplayType
import extensions.android.putEnumExtra
import app.home.overview.HomeDestination

internal class HomeDestinationClickHandler(
    private val activity: HomeActivity,
) : (HomeDestination) -> Unit {
    override fun invoke(destination: HomeDestination) {
        when (destination) {
            HomeDestination.ASSIGNED_TO_ME -> {
                // The root hierarchy is passed under the "hierarchy" key, which the
                // assigned-to-me screen reads back.
                val hierarchy = AssignedToMeHierarchy()
                activity.startActivity(Intent(activity, AssignedToMeActivity::class.java).apply {
                    putExtra("hierarchy", hierarchy)
                })
            }
            HomeDestination.CONNECTIONS -> {
                // The connections screen is asked to open on its suggested display, which is
                // passed as an enum extra under "preferredDisplayType".
                val connectionsDisplay = ConnectionsDisplayType.SUGGESTED
                activity.startActivity(Intent(activity, ConnectionsActivity::class.java).apply {
                    putEnumExtra("preferredDisplayType", connectionsDisplay)
                    // The cast to Parcelable? picks the Parcelable overload of putExtra, because a
                    // bare null would be ambiguous among the overloads. The "filter" key is
                    // therefore present but holds null.
                    putExtra("filter", null as Parcelable?)
                })
            }
            HomeDestination.PROJECTS -> activity.startActivity(Intent(activity, ProjectsActivity::class.java))
            HomeDestination.SMART_VIEWS -> activity.startActivity(Intent(activity, GarreRelActivity::class.java))
        }
    }
}
