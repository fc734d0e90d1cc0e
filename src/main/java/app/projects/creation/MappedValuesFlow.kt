/*
 * Cold flow adapter that turns each upstream map into a list of its values, in the map's iteration
 * order, dropping the keys.
 */
package app.projects.creation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow as m1_2

class MappedValuesFlow(
    private val upstream: m1_2<Map<*, String>>
) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(object : FlowCollector<Map<*, String>> {
            override suspend fun emit(value: Map<*, String>) {
                // toList builds a new list, so later changes to the map do not alter what was
                // emitted.
                collector.emit(value.values.toList())
            }
        })
    }
}
