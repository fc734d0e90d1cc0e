/*
 * A suspending entry point that hands the activity's view model its own inputs to refresh.
 */
package com.brivotor.app.pelteren.ui

/**
 * While the prompt detail is shown: its notifications are dismissed, the prompt is synced and losing
 * access to it is watched for (the view model's input refresh).
 */
class ObserveMainViewModelCoroutine(private val activity: PelteRenActivity) {
    /**
     * It must be called from a coroutine, since refreshInputs is awaited here.
     */
    suspend operator fun invoke() {
        activity.viewModel.refreshInputs(activity.viewModel.inputs)
    }
}
