package com.brivotor.app.assignedtome.ui

import concurrency.runSuspending

internal object OnErrorRetryButtonClickedCoroutine {

    /**
     * A retry after an error simply triggers the same refresh path as a normal refresh.
     */
    suspend fun AssignedToMeViewModel.OnErrorRetryButtonClickedCoroutine(inputs: AssignedToMeViewModel.Inputs) {
        runSuspending { inputs.onRefresh() }
    }
}
