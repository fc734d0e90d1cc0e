package com.brivotor.app.assignedtome.ui

import com.brivotor.app.staticdata.entities.ViewItemGroupId

class SubheadActionClickedFunction(private val inputs: AssignedToMeViewModel.Inputs)
    : (ViewItemGroupId) -> Unit {

    /**
     * Only the Later group reacts; every other group id is ignored.
     */
    override fun invoke(groupId: ViewItemGroupId) {
        when (groupId) {
            ViewItemGroupId.Later ->
                inputs.outer.preferences.sectionOpen.value = true
            else -> {}
        }
    }
}
