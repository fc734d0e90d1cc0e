/*
 * Wraps a source of person connection lists and forwards each list downstream in order. The inner
 * collector takes nullable lists and replaces null with an empty list, so downstream always
 * receives a list.
 */
package app.connections.model

import app.system.sanitize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PersonUserIdsFlow(
    val source: Flow<List<PersonConnection>>,
) : Flow<List<PersonConnection>> {
    override suspend fun collect(collector: FlowCollector<List<PersonConnection>>) {
        source.collect(PersonUserIdsCollector(collector))
    }

    internal class PersonUserIdsCollector(
        private val collector: FlowCollector<List<PersonConnection>>,
    ) : FlowCollector<List<PersonConnection>?> {
        /**
         * For example, a null value is sent on as an empty list, and a list of three is sent on
         * unchanged.
         */
        override suspend fun emit(value: List<PersonConnection>?) {
            val result = value.orEmpty()
            collector.emit(result)
        }
    }
}
