/*
 * Streams the toolbar data that the view model outputs build for the selected relationship's name
 * into the given collector.
 */
package app.connections2

import app.connections.model.Relationship
import com.brivotor.app.connections.ui.ConnectionsViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ToolbarFlatMapLambda(
    private val inputs: ConnectionsViewModel.Outputs,
    private val source: ConnectionsViewModel.UiState,
) : suspend (FlowCollector<ToolbarViewData>, Relationship?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ToolbarViewData>,
        selectedAccount: Relationship?,
    ) {
        // emitAll suspends until the toolbar flow finishes, and a null account passes a null name.
        collector.emitAll(
            inputs.toolbarFlow(source, selectedAccount?.name)
        )
    }
}
