/*
 * Turns the view model's selected person into a hot StateFlow of that person's connection,
 * starting at null. Each non-null selection switches observation to the repository flow for its
 * connection id and cancels the previous one. An error is logged and ends the flow, after which
 * the state keeps its last value.
 */
package personedit

import app.logging3.log
import androidx.lifecycle.viewModelScope
import app.connection.logging.ConnectionCreationTags
import app.coroutines.createDefaultFlow
import com.brivotor.app.connectiondetail.ui.edit.person.PersonConnectionEditViewModel
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.StateFlow
import app.connections.model.Connection
import kotlinx.coroutines.flow.stateIn
import app.logging3.LogLevel

class ConnectionStateFlowSupplier(
  private val viewModel: PersonConnectionEditViewModel
) : () -> StateFlow<Connection?> {
  /**
   * Each call builds and starts a separate StateFlow in the view model's scope, using the sharing
   * policy from createDefaultFlow.
   */
  override fun invoke(): StateFlow<Connection?> {
    // Observe the connection of the current edit state
    val connectionFlow =
      viewModel.selectedPerson.filterNotNull().flatMapLatest { state ->
        viewModel.connectionRepository.observeConnection(state.connectionId)
      }

    // Log any errors as warnings
    return (
      connectionFlow.catch { error ->
        val logger = ConnectionCreationTags.connectionCreationLogger
        // The level check skips the log call when warnings are filtered out.
        if (logger.isLoggable(LogLevel.WARN)) {
          logger.log(LogLevel.WARN, error, "Error when observing connection")
        }
      }
    )
      .stateIn(viewModel.viewModelScope, createDefaultFlow(), null)
  }
}
