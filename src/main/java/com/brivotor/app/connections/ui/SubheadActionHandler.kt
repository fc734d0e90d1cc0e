/*
 * Handles the suggested subhead's action. For GroupId.Active it opens a new ConnectionsActivity
 * that shows all connections with no filter; any other group id does nothing.
 */
package com.brivotor.app.connections.ui

import android.content.Intent
import app.connections2.ConnectionsDisplayType
import app.view.GroupId
import extensions.android.putEnumExtra

class SubheadActionHandler(
    private val activity: ConnectionsActivity
) : (GroupId) -> Unit {
    override fun invoke(p0: GroupId) = activity.run {
        if (p0 == GroupId.Active) {
            activity.startActivity(
                Intent(activity, ConnectionsActivity::class.java).apply {
                    putEnumExtra("preferredDisplayType", ConnectionsDisplayType.ALL)
                    // The cast selects the Parcelable overload of putExtra, so the new screen
                    // reads its filter as null.
                    putExtra("filter", null as ConnectionFilter?)
                }
            )
        }
        // run returns its last expression, so Unit is given explicitly to match invoke's return
        // type.
        Unit
    }
}
