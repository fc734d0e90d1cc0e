/*
 * Flattens the grouped connections into one list, keeps those that match the search term, maps
 * each through the view model's filter store source, and emits them as a single presenting view
 * state.
 */
package connections.search.state

import app.connections.model.Connection
import app.search.SearchUtils
import app.view.ViewItemGroup
import app.views.ViewState
import com.brivotor.app.connections.ui.search.ConnectionSearchViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class SearchStateCollector<T>(
    private val downstream: FlowCollector<ViewState<*>>,
    private val outputs: ConnectionSearchViewModel,
    private val searchTerm: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val groups = value as List<ViewItemGroup<Connection>>
        val searchItem = SearchUtils.toSearchPattern(searchTerm)

        val itemsList = arrayListOf<Connection>()
        // An empty term skips matching, so every item of every group is kept, in group order.
        if (searchTerm.isEmpty()) {
            groups.forEach { itemsList.addAll(it.allItems) }
        } else {
            groups.forEach {
                itemsList.addAll(it.allItems.filter { it.matchesFilter(searchItem) })
            }
        }

        // The mapped list keeps the filtered order.
        val viewItems = itemsList
            .map { connection -> outputs.filterStore.source.map(connection) }
        downstream.emit(
            ViewState.Presenting(viewData = viewItems),
        )
    }
}
