/*
 * Retries after an error by running a refresh inside coroutineScope, which returns only once every
 * coroutine started in it has finished.
 */
package com.brivotor.app.connectiondetail.ui.detail

import kotlinx.coroutines.coroutineScope

suspend fun ConnectionDetailViewModel.Inputs.OnErrorRetryButtonClickedCoroutine() {
    coroutineScope {
        com.brivotor.app.connectiondetail.ui.detail.RefreshInputs(viewModel, this@OnErrorRetryButtonClickedCoroutine).refresh(this)
    }
}
