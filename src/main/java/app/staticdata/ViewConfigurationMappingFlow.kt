package app.staticdata

import app.view.ViewConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each list of local view configuration DTOs to a [List] of [ViewConfiguration].
 */
class ViewConfigurationMappingFlow(
    private val upstream: ViewConfigurationListFlow
) : Flow<List<ViewConfiguration>> {

    override suspend fun collect(collector: FlowCollector<List<ViewConfiguration>>) {
        // Maps each whole list again on every emission; no state carries between emissions.
        upstream.collect { list ->
            collector.emit(
                value = ViewConfigurationMapper.mapDtos(list)
            )
        }
    }
}
