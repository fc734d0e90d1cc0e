/*
 * Stores the incoming result in lastResult, then calls owner.syncProjectDetail again with a null
 * request and itself, returning that call's result; inputs and syncRequest are not written here.
 */
package com.brivotor.app.projects.ui.detail

import com.brivotor.app.projects.ui.detail.ProjectDetailViewModel.Inputs
import app.projects.sync.ProjectSynced

class SyncProjectDetailContinuation(
    private val owner: Inputs,
) {

    var inputs: Inputs? = null
    var syncRequest: ProjectSynced? = null
    var lastResult: Any? = null

    fun result(result: Any?): Any? {
        lastResult = result
        return owner.syncProjectDetail(null, this)
    }
}
