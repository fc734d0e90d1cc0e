/*
 * Wraps a Boolean flow so that each upstream emission, whatever its value, reaches the downstream
 * collector as false, keeping the upstream's timing and count of emissions.
 */
package app.realtime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FalseFlow(
  private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(FalseCollector(collector))
  }

  /** A [FlowCollector] which emits `false` for every upstream value. */
  private class FalseCollector(
    private val collector: FlowCollector<Boolean>,
  ) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
      collector.emit(false)
    }
  }
}
