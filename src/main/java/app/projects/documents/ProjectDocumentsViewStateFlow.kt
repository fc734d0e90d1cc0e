/*
 * Wraps every view data value from the source in ViewState.Presenting and passes it on one for
 * one, in order. Downstream therefore sees only presenting states from this flow.
 */
package app.projects.documents

import app.views.ViewState
import com.brivotor.app.projects.ui.documents.ProjectDocumentsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProjectDocumentsViewStateFlow(
    private val source: Flow<ProjectDocumentsViewData>,
    private val outputs: ProjectDocumentsViewModel.Outputs
) : Flow<ViewState<ProjectDocumentsViewData>> {
    override suspend fun collect(collector: FlowCollector<ViewState<ProjectDocumentsViewData>>) {
        source.collect(ViewStateCollector(collector, outputs))
    }

    internal class ViewStateCollector(
        private val collector: FlowCollector<ViewState<ProjectDocumentsViewData>>,
        private val outputs: ProjectDocumentsViewModel.Outputs
    ) : FlowCollector<ProjectDocumentsViewData> {
        override suspend fun emit(value: ProjectDocumentsViewData) {
            // No loading or error state is produced here; an exception from the source propagates
            // out of collect to the caller.
            collector.emit(ViewState.Presenting(value))
        }
    }
}
