package app.card

import app.connections.model.Connection
import app.dto.PromptGuidWithJoinedLocalDto
import app.dto.PromptJoinedLocalDto
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/** The prompts stored for the connection (those it shares with the user), without null rows. */
fun PromptsDao2.promptsFor(connectionId: Identifier<Connection, UUID>): Flow<List<PromptJoinedLocalDto>> =
    promptsForConnectionStream(connectionId)

/** The rows of the prompts the connection shares with the user's team. */
fun PromptsDao2.stateFor(connectionGuid: UUID): Flow<List<PromptGuidWithJoinedLocalDto>> =
    observeTeamPromptsForConnection(connectionGuid)
