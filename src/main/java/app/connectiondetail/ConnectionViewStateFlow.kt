/*
 * For one connection and visibility mode, emits a stream of detail view data built from four
 * sources: profile, prompts, documents and ongoing downloads. The mode picks the fetcher, the view
 * key and which view-model fields the lists are cached in. The cached lists let a restarted
 * collection show the previous content before the repository answers.
 */
package app.connectiondetail

import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import connectioncontent.PromptsFetcher
import connectioncontent.TeamPromptsFetcher
import app.connections.model.Connection
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.view.ViewKey

class ConnectionViewStateFlow(private val viewModel: ConnectionDetailViewModel) {
    suspend fun invoke(collector: FlowCollector<ConnectionDetailViewData>, config: Pair<Connection, ConnectionDetailVisibilityMode>) {
        val connection = config.first
        val mode = config.second
        // Only TEAM takes the team path; every other mode uses the non-team fetcher, keys and
        // secondary cache fields.
        val isTeamMode = mode == ConnectionDetailVisibilityMode.TEAM
        val repository = viewModel.contentRepository
        // Each stream caches its latest list on the view model and replays it when collection restarts.
        val promptsFlow = if (isTeamMode) {
            repository.observePrompts(connection.id, ViewKey.ActivePromptsForConnectionKey, TeamPromptsFetcher(repository))
                .onEach(PromptsAssignContinuation(viewModel)::invoke)
                .onStart(PromptsEmitter(viewModel)::invoke)
        } else {
            repository.observePrompts(connection.id, ViewKey.ActivePromptsForConnectionKey, PromptsFetcher(repository.api))
                .onEach(SecondaryPromptsAssignContinuation(viewModel)::invoke)
                .onStart(SecondaryPromptsEmitter(viewModel)::invoke)
        }
        val documentsFlow = if (isTeamMode) {
            repository.observeDocuments(connection.id, ViewKey.ActiveDocumentsForTeamKey)
                .onEach(DocumentsAssignContinuation(viewModel)::invoke)
                .onStart(DocumentsEmitter(viewModel)::invoke)
        } else {
            repository.observeDocuments(connection.id, ViewKey.ActiveDocumentsKey)
                .onEach(SecondaryDocumentsAssignContinuation(viewModel)::invoke)
                .onStart(SecondaryDocumentsEmitter(viewModel)::invoke)
        }
        // combine emits nothing until each of the four flows has emitted at least once. So with no
        // cached list and no repository result yet, the screen gets no view data. After that, any
        // new emission rebuilds the whole view data.
        val combined = combine(
            viewModel.profiles.observeProfile(connection.id),
            promptsFlow,
            documentsFlow,
            viewModel.downloads.ongoingDownloads(),
            ConnectionViewDataBuilder(viewModel, connection, mode)::invoke
        )
        // emitAll suspends this call for as long as the combined flow runs.
        collector.emitAll(combined)
    }
}
