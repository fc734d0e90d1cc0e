/*
 * Picks one view's configuration out of each upstream list and emits it, or null when the list
 * lacks that view. A missing view while the repository holds a sync error also logs at debug level
 * and starts a re-sync before the null is emitted.
 */
package app.staticdata

import app.logging3.log
import app.logging3.LogLevel
import app.view.ViewConfiguration
import app.view.ViewKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the [ViewConfiguration] of [viewId] from each [upstream] list, or null when it is missing.
 */
class ConfigurationStreamFlow(
    private val upstream: Flow<List<ViewConfiguration>>,
    private val repository: ViewConfigurationRepository,
    private val viewId: ViewKey
) : Flow<ViewConfiguration?> {

    override suspend fun collect(collector: FlowCollector<ViewConfiguration?>) {
        upstream.collect { list ->

            val viewConfig = list.firstOrNull {
                it.viewId == viewId
            } ?: if (repository.syncError != null) {
                val logger = StaticDataLog.logger
                if (logger.isLoggable(LogLevel.DEBUG)) {
                    logger.log(LogLevel.DEBUG, null, "Re-syncing view configurations due to previous failure")
                }
                // trigger a sync of view config
                repository.syncViewConfigurations()
                null
            } else {
                null
            }

            collector.emit(viewConfig)
        }
    }
}
