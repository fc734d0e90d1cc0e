package com.brivotor.app.assignedtome.ui


internal object OnErrorRetryButtonClickedCoroutine {

    /**
     * A retry after an error simply triggers the same refresh path as a normal refresh.
     */
    suspend fun AssignedToMeViewModel.OnErrorRetryButtonClickedCoroutine(inputs: AssignedToMeViewModel.Inputs) {
        inputs.onRefresh()
    }
}
