package com.brivotor.app.tags.ui.detail

import kotlinx.coroutines.coroutineScope

class RetryClickCoroutine(
  private val viewModel: TagDetailViewModel,
  private val inputs: TagDetailViewModel.Inputs,
) {
  /**
   * Retry reuses the same refresh path as the screen start, so both load identically.
   */
  suspend fun run() {
    coroutineScope { refreshInputs(viewModel, inputs) }
  }
}
