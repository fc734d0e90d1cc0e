/*
 * Merges each emitted list of view item groups into one list of all their items, in group order,
 * and sends it downstream.
 */
package app.tags.filters

import kotlinx.coroutines.flow.FlowCollector
import app.view.ViewItemGroup

class FlattenCollector<T>(
    private val downstream: FlowCollector<List<*>>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        return downstream.emit(
            value = (value as List<ViewItemGroup<*>>).flatMap { it.allItems }
        )
    }
}
