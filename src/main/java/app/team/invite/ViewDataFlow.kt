/*
 * A cold flow that maps each string from upstream to whether EmailValidator accepts it as an
 * email. It emits one result per value, in order, and each collect starts a new upstream
 * collection.
 */
package app.team.invite

import app.data.EmailValidator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewDataFlow(
  private val upstream: Flow<String>,
  private val mapper: EmailValidator,
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(
      object : FlowCollector<String> {
        override suspend fun emit(value: String) {
          val isValidEmail = mapper.isValidEmail(value)
          collector.emit(isValidEmail)
        }
      }
    )
  }
}
