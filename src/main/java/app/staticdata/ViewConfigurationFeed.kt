package app.staticdata

import app.sort.SortSource
import app.view.ViewItemGroup
import app.view.ViewKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.combine

/**
 * Prepares the items of a view by combining them with the view's [ViewConfiguration].
 */
class ViewConfigurationFeed(
    private val repository: ViewConfigurationRepository,
    val dataSource: SortSource
) : DataItemPreparer {

    /**
     * Puts all items in one group while the view has no configuration, and the configured groups
     * (in the stored order, if any) once one is present.
     */
    override fun prepareDataItems(
        viewId: ViewKey,
        items: List<Any>
    ): Flow<List<ViewItemGroup<Any>>> {

        val configurationStream = ConfigurationStreamFlow(
            upstream = repository.viewConfigurationsFlow.map { it.orEmpty() },
            repository = repository,
            viewId = viewId
        )

        val viewOrderFlow = repository.viewOrderStream(viewId)

        // combine waits for both flows to emit once, so nothing is emitted until the cache has
        // produced a value for this view.
        return configurationStream.combine(viewOrderFlow) { vc, order ->
            PrepareDataItemsJob(this, items)(vc, order)
        }

    }
}
