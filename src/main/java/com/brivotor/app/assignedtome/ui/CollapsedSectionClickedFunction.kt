/*
 * Handles taps on a collapsed section header. For the Later group, it sets filtersVisibleState to
 * false; taps on every other group are ignored.
 */
package com.brivotor.app.assignedtome.ui

import app.view.GroupId as ViewItemGroupId

class CollapsedSectionClickedFunction(private val inputs: AssignedToMeViewModel.Inputs)
    : (ViewItemGroupId) -> Unit {

    override fun invoke(groupId: ViewItemGroupId) {
        when (groupId) {
            ViewItemGroupId.Later ->
                inputs.outer.preferences.filtersVisibleState.value = false
            else -> {}
        }
    }
}
