/*
 * Cold flow adapter that wraps each map from the upstream flow in a PropertyValuesMap and passes
 * it on in the same coroutine, keeping order. Each collection of this flow collects upstream once.
 */
package app.projects.creation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.projects.ProjectProperty
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.Flow as m1_2

class MapStateFlow(
    private val upstream: m1_2<Map<*, String>>
) : Flow<PropertyValuesMap> {

    override suspend fun collect(collector: FlowCollector<PropertyValuesMap>) {
        upstream.collect(object : FlowCollector<Map<*, String>> {
            override suspend fun emit(value: Map<*, String>) {
                // The cast is erased at runtime, so a wrong key type surfaces only where a key is
                // read as an Identifier.
                @Suppress("UNCHECKED_CAST")
                collector.emit(PropertyValuesMap(items = value as Map<Identifier<ProjectProperty, UUID>, String>))
            }
        })
    }
}
