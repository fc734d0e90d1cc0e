package com.brivotor.app.connectiondetail.ui.documents

import app.connectiondetail.ConnectionDetailVisibilityMode
import app.connectiondetail.sync.ConnectionDetailRepository
import app.connections.model.Connection
import app.documents.model.Document
import app.view.ViewKey
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/** The connection's documents: in team mode those shared with the team too. */
fun ConnectionDetailRepository.observeDetails(
    connectionId: Identifier<Connection, UUID>,
    teamMode: ConnectionDetailVisibilityMode?,
): Flow<List<Document>> =
    documentsStream(connectionId, if (teamMode == ConnectionDetailVisibilityMode.TEAM) ViewKey.DocumentsTeamAllKey else ViewKey.DocumentsAllKey)
