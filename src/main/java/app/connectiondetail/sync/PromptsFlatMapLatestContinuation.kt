/*
 * Serves as the first step of promptsStream after the sync status. For each status value, it calls
 * the transform with the fixed connection id and forwards every row list that flow emits. The
 * connection id is captured at construction and never changes between calls.
 */
package app.connectiondetail.sync

import app.dto.PromptJoinedLocalDto
import identifiers.Identifier
import app.connections.model.Connection
import java.util.UUID
import app.theme.FlowUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptsFlatMapLatestContinuation(
        private val transform: (Identifier<Connection, UUID>) -> Flow<List<PromptJoinedLocalDto>>,
        private val connectionId: Identifier<Connection, UUID>
){
    // The trigger value is not used; every new value restarts the inner flow
    suspend operator fun invoke(upstream: FlowCollector<List<PromptJoinedLocalDto>>, trigger: Boolean){
        val flow = transform.invoke(connectionId)
        FlowUtils.emitAll(
                flow,
                upstream
        )
    }
}
