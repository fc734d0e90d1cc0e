/*
 * Turns a detail screen configuration into a stream of view states: it observes the configured
 * document from the repository's local store, passes it through FlowUtils.nonNull, wraps it as
 * DocumentWithVersionsFlow, and combines it with the download, loading, alert and pending-action
 * flows through the view model's viewStateStream.
 */
package app.documents.detail

import app.documents.model.DocumentWithVersionsFlow
import app.theme.FlowUtils
import com.brivotor.app.documents.ui.detail.DocumentDetailViewModel
import com.brivotor.app.documents.ui.detail.viewStateStream
import app.views.ViewState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentRelationsFlatMapLambda(
    @JvmField
    val stateHolder: DocumentDetailViewModel.Outputs,
) : suspend (FlowCollector<ViewState<DocumentDetailViewData>>, DocumentDetailViewModel.Configuration) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ViewState<DocumentDetailViewData>>, value: DocumentDetailViewModel.Configuration) {
        val documentId = value.documentId
        val documentRepository = stateHolder.viewModel.documentRepository
        val localStore = documentRepository.localStore
        val documentFlow = localStore.observeDocument(documentId.value)
        val nonNullDocumentFlow = FlowUtils.nonNull(documentFlow)
        val mappedDocumentFlow = DocumentWithVersionsFlow(nonNullDocumentFlow)
        val ongoingDownloadIds = documentRepository.observeOngoingDownloadIds()
        val isLoading = stateHolder.viewModel.isLoading
        val alertState = stateHolder.viewModel.alertState
        val pendingAction = stateHolder.viewModel.pendingAction

        // The kotlinx combine emits nothing until each of the five flows has emitted once, then
        // recomputes the view state whenever any of them emits.
        val combinedFlow = combine(mappedDocumentFlow, ongoingDownloadIds, isLoading, alertState, pendingAction, stateHolder.viewModel::viewStateStream)
        FlowUtils.emitAll(combinedFlow, collector)
    }
}
