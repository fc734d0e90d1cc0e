package app.staticdata

import app.sort.SortSource
import app.theme.FlowUtils
import app.view.ViewKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

/**
 * Prepares the items of a view by combining them with the view's [ViewConfiguration].
 */
class ViewConfigurationFeed(
    private val repository: ViewConfigurationRepository,
    private val dataSource: SortSource
) : DataItemPreparer {

    /**
     * Emits the input items unchanged while the view has no configuration, and the configured
     * result once one is present.
     */
    override fun prepareDataItems(
        viewId: ViewKey,
        items: List<DataItem>
    ): Flow<List<DataItem>> {

        val configurationStream = ConfigurationStreamFlow(
            upstream = repository.configurations.asStateFlow(),
            repository = repository,
            viewId = viewId
        )

        val viewConfigFlow = FlowUtils.toFlow(
            repository.cache.observeViews(viewId.key)
        ).flatMapMapper()

        // combine waits for both flows to emit once, so nothing is emitted until the cache has
        // produced a value for this view.
        return configurationStream.combine(viewConfigFlow) { vc, list ->
            if (vc != null) {
                list.prepareDataItems(vc)
            } else {
                items
            }
        }

    }
}
