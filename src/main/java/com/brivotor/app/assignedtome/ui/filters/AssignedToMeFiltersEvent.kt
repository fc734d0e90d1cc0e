/*
 * One-off messages from the filters ViewModel to its screen; NavigateOnwards carries the deeper
 * hierarchy.
 */
package com.brivotor.app.assignedtome.ui.filters

import com.brivotor.app.assignedtome.ui.AssignedToMeHierarchy

sealed class AssignedToMeFiltersEvent {

    data class NavigateOnwards(val hierarchy: AssignedToMeHierarchy) :
        AssignedToMeFiltersEvent()

}
