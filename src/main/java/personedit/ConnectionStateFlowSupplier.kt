package personedit

import app.logging3.log
import androidx.compose.ui.platform.l4_2
import app.connection.logging.ConnectionCreationTags
import app.coroutines.createDefaultFlow
import com.brivotor.app.connectiondetail.ui.edit.person.PersonConnectionEditViewModel
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.o0_2
import kotlinx.coroutines.flow.s_2
import kotlinx.coroutines.flow.stateIn
import app.logging3.LogLevel

class ConnectionStateFlowSupplier(
  private val viewModel: PersonConnectionEditViewModel
) : () -> Any {
  /**
   * flatMapLatest drops the previous connection observation whenever selectedPerson emits, so only
   * the latest connectionId is followed.
   */
  override fun invoke(): Any {
    // Observe the connection of the current edit state
    val connectionFlow =
      o0_2(viewModel.selectedPerson).flatMapLatest { state ->
        viewModel.connectionRepository.observeConnection(state.connectionId)
      }

    // Log any errors as warnings
    return o0_2(
      s_2(connectionFlow) { error ->
        val logger = ConnectionCreationTags.connectionCreationLogger
        // The level check skips the log call entirely when warnings are disabled.
        if (logger.isLoggable(LogLevel.WARN)) {
          logger.log(LogLevel.WARN, error, "Error when observing connection")
        }
      }
    )
      .stateIn(l4_2.m(viewModel), createDefaultFlow(), null)
  }
}
