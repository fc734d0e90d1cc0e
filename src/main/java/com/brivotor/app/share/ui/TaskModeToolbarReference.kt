/*
 * Builds the task-mode toolbar view data as a bound function reference named taskModeToolbar on an
 * Outputs receiver, returning it without suspending.
 */
package com.brivotor.app.share.ui

import com.brivotor.android.getbusy.R
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Inside class: [ShareIncomingViewModel.Outputs]
 */
class TaskModeToolbarReference(receiver: ShareIncomingViewModel.Outputs) : AdaptedFunctionReference(4, receiver, ShareIncomingViewModel.Outputs::class.java, "taskModeToolbar",
    "taskModeToolbar(Ljava/lang/String;ZZ)Lcom/brivotor/app/share/ui/ToolbarViewData;", 4), Function4<String?, Boolean, Boolean, Continuation<*>?, Any?> {

    /**
     * The second argument is true only when p2 holds and p3 does not; the label is the task-mode
     * submit string.
     */
    override operator fun invoke(p1: String?, p2: Boolean, p3: Boolean, p4: Continuation<*>?): ToolbarViewData? {
        return ToolbarViewData(p1, p2 && p3.not(), (receiver as ShareIncomingViewModel.Outputs).viewModel.stringResolver.getString(R.string.share_incoming_submit_task_mode))
    }
}
