/*
 * Wraps each emitted list in ViewState.Presenting before passing it to a view-state collector.
 */
package app.tags.filters

import kotlinx.coroutines.flow.FlowCollector
import app.views.ViewState

class WrappedListCollector<T>(
    private val downstream: FlowCollector<ViewState<List<*>>>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        return downstream.emit(ViewState.Presenting(value as List<*>))
    }
}
