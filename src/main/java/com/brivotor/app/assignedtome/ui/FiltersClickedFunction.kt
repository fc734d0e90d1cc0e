/*
 * Opens the filters screen. It puts the activity's hierarchy into the intent under the "hierarchy"
 * key, so the filters activity must read the same key.
 */
package com.brivotor.app.assignedtome.ui

import android.content.Intent
import com.brivotor.app.assignedtome.ui.filters.AssignedToMeFiltersActivity

class FiltersClickedFunction(private val activity: AssignedToMeActivity) : () -> Unit {
    override fun invoke() {
        val hierarchy = activity.hierarchy
        val intent = Intent(activity, AssignedToMeFiltersActivity::class.java)
        intent.putExtra("hierarchy", hierarchy)
        activity.startActivity(intent)
    }
}
