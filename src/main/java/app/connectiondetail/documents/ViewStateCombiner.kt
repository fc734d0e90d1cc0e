/*
 * Selects a document stream by visibility mode, then merges it with the configuration, download
 * and error state flows into view data through ViewDataMapper.
 */
package app.connectiondetail.documents

import app.view.ViewKey
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsViewModel
import com.brivotor.app.connectiondetail.ui.documents.ViewDataMapper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import app.connectiondetail.ConnectionDetailVisibilityMode

/**
 * Builds the documents view data for a configuration and visibility mode, reading the team's
 * documents in team mode and the connection's own documents otherwise.
 */
class ViewStateCombiner(
        private val viewModel: ConnectionDocumentsViewModel
) : suspend (kotlinx.coroutines.flow.FlowCollector<ConnectionDocumentsViewData>, Pair<ConnectionDocumentsViewModel.Configuration, ConnectionDetailVisibilityMode>) -> Unit {

    override suspend fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<ConnectionDocumentsViewData>, tuple3: Pair<ConnectionDocumentsViewModel.Configuration, ConnectionDetailVisibilityMode>) {
        // isBusyMode holds the visibility mode from the pair, not a flag; only TEAM switches to
        // the team key.
        val (config, isBusyMode) = tuple3
        val isTeamMode = isBusyMode == ConnectionDetailVisibilityMode.TEAM
        val connectionId = config.connectionId

        // Both branches report loading before the first list and route upstream errors to
        // onDocumentsError, so a failing document source completes its stream instead of
        // cancelling the combined flow.
        val documentsStream = if (isTeamMode) {
            ConnectionViewDataFlow(viewModel.fileUriPicker.documentsStream(connectionId, ViewKey.DocumentsTeamAllKey), viewModel, config)
                    .onStart { viewModel.onDocumentsLoading() }
                    .catch { error -> viewModel.onDocumentsError(error) }
        } else {
            ConnectionDataFlow(viewModel.fileUriPicker.documentsStream(connectionId, ViewKey.DocumentsAllKey), viewModel, config)
                    .onStart { viewModel.onDocumentsLoading() }
                    .catch { error -> viewModel.onDocumentsError(error) }
        }

        // combine emits only after all four sources have produced a value, then again on each
        // change; errorState is debounced by 250 ms, so only the last value of a burst reaches the
        // mapper. invoke suspends for as long as the combined flow runs.
        collector.emitAll(
                combine(
                        viewModel.connectionIdState.filterNotNull(),
                        documentsStream,
                        viewModel.documentDownloader.downloadState(),
                        viewModel.errorState.debounce(250L),
                        ViewDataMapper(viewModel.documentCellMapper)
                )
        )
    }
}
