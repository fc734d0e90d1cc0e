package com.brivotor.app.connectiondetail.ui.detail

/**
 * Runs the view model inputs of a [ConnectionDetailActivity].
 */
class CollectViewModelCoroutine(
    private val activity: ConnectionDetailActivity
) {

    /** Forward view calls to the view model */
    suspend operator fun invoke() {
        // This suspends while the view model inputs are bound, and it stops when the enclosing
        // scope is cancelled.
        activity.viewModel.inputs.bindTo()
    }
}
