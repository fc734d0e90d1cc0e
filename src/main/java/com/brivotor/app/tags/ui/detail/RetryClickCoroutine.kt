/*
 * Runs refreshInputs for the tag detail view model when the error retry button is clicked. It can
 * be started by the view model's own retry handler or through the SuspendBlock entry point that
 * the click handler launches.
 */
package com.brivotor.app.tags.ui.detail

import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class RetryClickCoroutine(
  private val viewModel: TagDetailViewModel,
  private val inputs: TagDetailViewModel.Inputs,
) : SuspendBlock() {
  /** As the Java click handler launches it: `new RetryClickCoroutine(inputs, null)`. */
  constructor(
    inputs: TagDetailViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
  ) : this(inputs.`this$0`, inputs)

  override suspend fun CoroutineScope.run() {
    // The receiver scope is ignored, so both entry points share the single run path below.
    this@RetryClickCoroutine.run()
  }

  suspend fun run() {
    // coroutineScope makes run suspend until every coroutine started inside it has completed.
    coroutineScope { refreshInputs(viewModel, inputs) }
  }
}
