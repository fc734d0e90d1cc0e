/*
 * invokeSuspend stores the incoming result in lastResult and calls owner.presentingState again. It
 * passes null or false for each value argument and this object as the last one, then returns that
 * call's result.
 */
package com.brivotor.app.projects.ui.detail

import app.alert.AlertViewData
import com.brivotor.app.projects.ui.detail.ProjectDetailViewModel.Outputs
import app.projects.ProjectWithRelations

class PresentingStateContinuation(
    private val owner: Outputs
) {

    /**
     * Only owner is used for the call; outputsRef and the fields below start empty and are not
     * written by this class.
     */
    var outputsRef: Outputs? = null
    var presentingState: ProjectWithRelations? = null
    var prompts: List<Any>? = null
    var documents: List<Any>? = null
    var sources: List<Any>? = null
    var ids: Set<Any>? = null
    var project: AlertViewData? = null
    var sheetState: FiltersClickedFunction? = null
    var isLoading: Boolean = false
    var lastResult: Any? = null

    fun invokeSuspend(result: Any?): Any? {
        lastResult = result
        return owner.presentingState(null, null, null, null, null, false, null, null, this)
    }
}
