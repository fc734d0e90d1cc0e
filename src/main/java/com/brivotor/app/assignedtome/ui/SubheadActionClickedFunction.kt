/*
 * Handles the subhead action. For the Later group, it sets filtersVisibleState to true, the
 * opposite of the collapsed-section tap; every other group is ignored.
 */
package com.brivotor.app.assignedtome.ui

import app.view.GroupId as ViewItemGroupId

class SubheadActionClickedFunction(private val inputs: AssignedToMeViewModel.Inputs)
    : (ViewItemGroupId) -> Unit {

    override fun invoke(groupId: ViewItemGroupId) {
        when (groupId) {
            ViewItemGroupId.Later ->
                inputs.outer.preferences.filtersVisibleState.value = true
            else -> {}
        }
    }
}
