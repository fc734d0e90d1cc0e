/*
 * Turns the view model's configuration state into a shared StateFlow holding the file state of the
 * configured connection.
 */
package app.connectiondetail.documents

import androidx.lifecycle.viewModelScope
import app.coroutines.createDefaultFlow
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

/** Shares the file state of the currently configured connection in the view model scope. */
class CreateConnectionStateProvider(
        private val viewModel: ConnectionDocumentsViewModel
) : Function0<kotlinx.coroutines.flow.StateFlow<ConnectionDetailFileState?>> {

    /**
     * Null configurations are skipped, and flatMapLatest drops the previous connection's
     * observation whenever a new configuration arrives; null file states are filtered too, so the
     * StateFlow holds null only before the first state loads. Each invoke builds a new StateFlow.
     */
    override fun invoke(): kotlinx.coroutines.flow.StateFlow<ConnectionDetailFileState?> =
            viewModel.connectionIdState.filterNotNull().flatMapLatest { configuration ->
                viewModel.fileStore.observe(configuration.connectionId).filterNotNull()
            }
            .stateIn(
                    viewModel.viewModelScope,
                    createDefaultFlow(),
                    null as ConnectionDetailFileState?
            )
}
