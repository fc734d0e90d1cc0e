/*
 * Builds a StateFlow of filter states for the view model's current connection, scoped to
 * viewModelScope and starting at null. Null connection states are skipped. Each new connection
 * cancels the previous filter subscription through flatMapLatest.
 */
package app.connectiondetail.filterflow

import androidx.lifecycle.viewModelScope
import app.coroutines.createDefaultFlow
import com.brivotor.app.connectiondetail.ui.documents.filters.ConnectionDocumentsFiltersViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

class ViewStateLazy(private val viewModel: ConnectionDocumentsFiltersViewModel) :
    () -> StateFlow<Any?> {
    /**
     * Each call builds a separate StateFlow.
     */
    override fun invoke(): StateFlow<Any?> {
        val connectionIdFlow = viewModel.connectionIdFlow
        return connectionIdFlow.filterNotNull().flatMapLatest { state ->
            viewModel.filterRepository.filterStatesFor(state.connectionId).filterNotNull()
        }.stateIn(
            viewModel.viewModelScope,
            createDefaultFlow(),
            null
        )
    }
}
