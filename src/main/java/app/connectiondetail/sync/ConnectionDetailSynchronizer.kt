/*
 * Pulls a connection's prompt lists and documents from the remote API and writes them to local
 * stores. Prompt sync first looks up the connection. It then runs a "with you" fetch and a "with
 * team" fetch side by side, choosing the person or organization endpoint by the connection's type.
 * Each fetch saves participants, maps the remote prompts to local form and stores them. Document
 * sync fetches once, writes document versions and per-connection document rows in one transaction,
 * and only then records a sync status.
 */
package app.connectiondetail.sync

import app.card.PromptsDao2
import app.connection.local.ConnectionDocumentLocalDto
import app.connection.local.DocumentLocalSource
import app.connection.remote.ConnectionRemoteApi
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import app.data.database.RemoteDatabaseTransactionRunner
import app.documents.model.DocumentsRepository
import app.prompts.model.PromptRemoteMapper
import app.prompts.model.PromptsSynchronizer
import app.sync.SyncStatusLocalDto
import app.sync.SyncStatusRepository
import identifiers.Identifier
import com.airbnb.epoxy.i0_2
import com.brivotor.app.prompts.model.remote.dto.PromptRemoteDto
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Holds no mutable state beyond its injected collaborators, so one instance can serve many
 * connections; each public call works only on the id it is given.
 */
class ConnectionDetailSynchronizer(
    private val remoteApi: ConnectionRemoteApi,
    private val promptSyncer: PromptsSynchronizer,
    private val promptStore: PromptsDao2,
    private val documentStore: DocumentLocalSource,
    private val connectionRepository: ConnectionsRepository,
    private val documentVersionRepository: DocumentsRepository,
    private val cache: SyncStatusRepository,
    private val listCopier: PromptRemoteMapper,
    private val transactionRunner: RemoteDatabaseTransactionRunner
) {
    /**
     * Returns without fetching anything when the repository has no connection for the id. Both
     * jobs are children of coroutineScope, so a failure in one cancels the other and the exception
     * reaches the caller.
     */
    suspend fun syncPromptsForConnection(id: Identifier<Connection, UUID>) {
        coroutineScope {
            val connection = connectionRepository.getConnection(id) ?: return@coroutineScope

            // Both prompt lists are synced in parallel
            val withYou = launch {
                when (connection) {
                    is PersonConnection -> this@ConnectionDetailSynchronizer.syncPersonPromptsWithYou(
                        connection
                    )
                    is OrganizationConnection -> this@ConnectionDetailSynchronizer.syncOrganizationPromptsWithYou(
                        connection
                    )
                }
            }
            val withTeam = launch {
                when (connection) {
                    is PersonConnection -> this@ConnectionDetailSynchronizer.syncPersonPromptsWithTeam(
                        connection
                    )
                    is OrganizationConnection -> this@ConnectionDetailSynchronizer.syncOrganizationPromptsWithTeam(
                        connection
                    )
                }
            }
            // coroutineScope would wait for its children anyway, so this join only makes the wait
            // explicit.
            joinAll(withYou, withTeam)
        }
    }

    private suspend fun syncPersonPromptsWithYou(
        connection: PersonConnection
    ) = coroutineScope {
        // The person endpoints take the id as its toString text, while the organization endpoints
        // pass it through i0_2.c.
        val workspacePrompts = remoteApi.getPersonPromptsWithYou(
            connection.connectionId.toString(),
            updateIfExists = true
        ).result
        // Participants are saved before the prompts themselves are mapped and stored by the shared
        // save helper.
        promptSyncer.saveParticipants(workspacePrompts)
        savePromptsWithYou(connection.connectionId, workspacePrompts)
    }

    private suspend fun syncPersonPromptsWithTeam(
        connection: PersonConnection
    ) = coroutineScope {
        val workspacePrompts = remoteApi.getPersonPromptsWithTeam(
            connection.connectionId.toString(),
            updateIfExists = true
        ).result
        promptSyncer.saveParticipants(workspacePrompts)
        savePromptsWithTeam(connection.connectionId, workspacePrompts)
    }

    private suspend fun syncOrganizationPromptsWithYou(
        connection: OrganizationConnection
    ) {
        val result = remoteApi.getOrganizationPromptsWithYou(
            i0_2.c(connection.connectionId),
            updateIfExists = true,
        ).result
        promptSyncer.saveParticipants(result)
        savePromptsWithYou(connection.connectionId, result)
    }

    private suspend fun syncOrganizationPromptsWithTeam(
        connection: OrganizationConnection
    ) {
        val result = remoteApi.getOrganizationPromptsWithTeam(
            i0_2.c(connection.connectionId),
            updateIfExists = true
        ).result
        promptSyncer.saveParticipants(result)
        savePromptsWithTeam(connection.connectionId, result)
    }

    private suspend fun savePromptsWithTeam(
        connectionId: Identifier<Connection, UUID>,
        workspacePromptsWithTeam: List<PromptRemoteDto>
    ) {
        // Team prompts go through syncPromptLinks and, unlike the with-you list, record no sync
        // status.
        val localDtos = listCopier.mapRemotes(workspacePromptsWithTeam)
        promptStore.syncPromptLinks(connectionId, localDtos)
    }

    private suspend fun savePromptsWithYou(
        connectionId: Identifier<Connection, UUID>,
        workspacePromptsWithYou: List<PromptRemoteDto>
    ) {
        val localDtos = listCopier.mapRemotes(workspacePromptsWithYou)
        // The with-you list replaces the connection's stored prompts. The status row is written
        // only after that replace returns, keyed as connectionPrompts- followed by i0_2.c of the
        // id.
        promptStore.replaceConnectionPrompts(connectionId, localDtos)
        cache.dataSource.saveSyncStatus(SyncStatusLocalDto("connectionPrompts-${i0_2.c(connectionId)}"))
    }

    suspend fun syncDocumentsForConnection(connectionLocalId: Identifier<Connection, UUID>) {
        // The network fetch finishes before the transaction opens, so no database transaction
        // stays open while waiting on the API.
        val result = remoteApi.getConnectionDocuments(
            i0_2.c(connectionLocalId),
            updateIfExists = true,
        )
        // Document versions and the connection's document rows are written inside one
        // withTransaction block.
        transactionRunner.withTransaction {
            documentVersionRepository.saveDocumentVersions(
                result.result.documents
            )

            documentStore.getDocument(connectionLocalId.value)

            // Each remote document becomes one row tied to this connection's UUID. A null tags or
            // props becomes an empty list or map, so a document with tags null is stored with no
            // tags.
            val documents = result.result.documents.map {
                ConnectionDocumentLocalDto(
                    connectionLocalId.value,
                    it.document_id,
                    it.tags ?: emptyList(),
                    it.props ?: emptyMap()
                )
            }
            documentStore.saveDocuments(
                ArrayList(documents)
            )
        }

        // Reached only if the transaction block returns normally. A thrown error skips this line,
        // so the connectionDocuments- status exists only after a completed save.
        cache.dataSource.saveSyncStatus(SyncStatusLocalDto("connectionDocuments-${i0_2.c(connectionLocalId)}"))
    }
}
