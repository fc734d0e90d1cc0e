package com.brivotor.app.pelteren.ui.signing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects the view model's flows of [DocumentSigningActivity] while its lifecycle is at least started.
 */
class PromptLoadJob(private val activity: DocumentSigningActivity) {

    /**
     * Suspends until the lifecycle is destroyed; collection is cancelled below STARTED and
     * restarted on each return to STARTED.
     */
    suspend fun load() = activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        CollectViewModelFlows(activity, this).collect()
    }
}
