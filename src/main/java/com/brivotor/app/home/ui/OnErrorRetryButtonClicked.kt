/*
 * Reruns the home refresh in its own coroutine scope, returning only after every refresh job ends.
 */
package com.brivotor.app.home.ui

import com.brivotor.app.home.ui.HomeViewModel.Actions as Inputs
import kotlinx.coroutines.coroutineScope

internal suspend fun onErrorRetryButtonClicked(actions: Inputs) {
  coroutineScope {
    refresh(actions.viewModel, actions)
  }
}
