/*
 * Filters an upstream flow of local configuration lists and drops every empty list, so downstream
 * sees only lists with at least one entry; an empty emission produces nothing at all, not an empty
 * list.
 */
package app.staticdata

import app.localdata.ViewConfigurationLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the non-empty lists of [ViewConfigurationLocalDto].
 */
class ViewConfigurationListFlow(
    private val upstream: Flow<List<ViewConfigurationLocalDto>>
) : Flow<List<ViewConfigurationLocalDto>> {

    override suspend fun collect(collector: FlowCollector<List<ViewConfigurationLocalDto>>) {
        upstream.collect { list ->
            if (list.isNotEmpty()) {
                collector.emit(list)
            }
        }
    }
}
