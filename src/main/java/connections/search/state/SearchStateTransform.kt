/*
 * Acts as a suspend transform step: for each pair of groups and search term, it prepares directory
 * data items and forwards their filtered, mapped view states to the same collector.
 */
package connections.search.state

import app.theme.FlowUtils
import app.view.ViewItemGroup
import app.view.ViewKey
import app.views.ViewState
import com.brivotor.app.connections.ui.search.ConnectionSearchViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class SearchStateTransform(
    private val outputs: ConnectionSearchViewModel.Outputs
) : suspend (FlowCollector<ViewState<*>>, Pair<*, *>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<ViewState<*>>, pair: Pair<*, *>) {
        // Both casts check only the outer type, so a first that is not a List, or a second that is
        // not a String, throws ClassCastException.
        val groups = pair.first as List<Any>
        val searchTerm = pair.second as String

        val sharedFlow = outputs.viewModel.connectionLookup
            .prepareDataItems(ViewKey.ConnectionsDirectoryKey, groups)
        ensureCollector(collector)
        sharedFlow.collect(
            collector = SearchStateCollector(
                downstream = collector,
                outputs = outputs.viewModel,
                searchTerm = searchTerm,
            ),
        )
    }

    private suspend fun ensureCollector(collector: FlowCollector<ViewState<*>>) {
        FlowUtils.ensureCollector(collector)
    }
}
