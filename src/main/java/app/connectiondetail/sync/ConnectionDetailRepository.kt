/*
 * Builds the document and prompt flows for one connection, each driven by that connection's sync
 * status and grouped by a ViewKey. Both paths start from a sync-status flow read from
 * cache.dataSource under a per-connection key. They chain steps through FlowUtils.transformLatest
 * and end in a holder that flattens the grouped lists into one list. For prompts, each status
 * value reloads joined rows through a caller-supplied transform, PromptRemoteMapper converts them
 * to Prompt objects, and promptSource groups them by the view key. The observe methods only pick
 * the ViewKey and transform from the visibility mode and then delegate.
 */
package app.connectiondetail.sync

import app.card.PromptsDao2
import app.card.PromptsForConnectionTeamFlow
import app.clicks.asFlow
import app.connection.local.DocumentLocalSource
import app.connections.model.Connection
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import app.dto.PromptJoinedLocalDto
import identifiers.Identifier
import app.prompts.model.PromptRemoteMapper
import app.staticdata.ViewConfigurationFeed
import app.staticdata.ViewConfigurationFeed as ViewConfigurationFeedImpl
import app.sync.IsSyncedFlow
import app.sync.SyncStatusLocalDtoFlow
import app.sync.SyncStatusRepository
import app.theme.FlowUtils
import app.view.ViewKey.OrganizationPromptsAllKey
import app.view.ViewKey.PersonPromptsAllKey
import app.view.ViewKey
import app.view.ViewKey.ActiveDocumentsForTeamKey
import app.view.ViewKey.ActiveDocumentsKey
import app.view.ViewKey.ActivePromptsForConnectionKey
import app.activity.Prompt
import app.card.promptsFor
import app.card.stateFor
import app.connectiondetail.ConnectionDetailVisibilityMode
import app.documents.model.Document
import com.airbnb.epoxy.i0_2
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.t0_2
import kotlinx.coroutines.flow.y_2

class ConnectionDetailRepository(
       val localStore: DocumentLocalSource,
       val documentSource: PromptsDao2,
       val promptMapper: PromptRemoteMapper,
       promptSource: ViewConfigurationFeedImpl,
       val cache: SyncStatusRepository

){

    /**
     * ViewConfigurationFeedImpl is only an import alias of ViewConfigurationFeed, so this property
     * re-exposes the same object unchanged. PromptsDetailFlatMapContinuation reads it to group
     * prompts.
     */
    val promptSource: ViewConfigurationFeed = promptSource

    /**
     * The steps run in this order: sync status, then CreateConnectionAction with the connection
     * id, then AllConnectionsViewStateContinuation with the view key. The result reaches
     * DocumentsStreamHolder as an untyped Flow<*>, so nothing at compile time checks that the last
     * step emits what DocumentsMapCollector accepts.
     */
    fun documentsStream(connectionId: Identifier<Connection, UUID>, viewKey: ViewKey): DocumentsStreamHolder {
        // The "connectionDocuments-" prefix keeps this status apart from the "connectionPrompts-"
        // key in promptsStream, so document and prompt syncs are tracked separately.
        val syncedFlow = y_2(IsSyncedFlow(SyncStatusLocalDtoFlow(
                cache.dataSource.asFlow("connectionDocuments-${i0_2.c(connectionId)}"))))
        return DocumentsStreamHolder(FlowUtils.transformLatest(
                FlowUtils.transformLatest(
                        syncedFlow
                        ,CreateConnectionAction(this, connectionId))
        ,AllConnectionsViewStateContinuation(this, viewKey)))
    }

    fun promptsWithDocuments(connection: Connection): PromptsStreamHolder {
        // The when has no else branch, so it compiles only while these two subtypes cover every
        // Connection; promptsWithPrompts picks its key the same way.
        val key = when(connection){
            is PersonConnection -> PersonPromptsAllKey
            is OrganizationConnection -> OrganizationPromptsAllKey
        }
        // This differs from promptsWithPrompts only in the transform: CardComment over
        // documentSource here, AppLogger(this) there.
        return promptsStream(connection.key, key, CardComment(documentSource))
    }

    fun promptsWithPrompts(connection: Connection): PromptsStreamHolder {
        val key = when(connection){
            is PersonConnection -> PersonPromptsAllKey
            is OrganizationConnection -> OrganizationPromptsAllKey
        }
        return promptsStream(connection.key, key, AppLogger(this))
    }

    /**
     * viewKey is nullable here, but PromptsDetailFlatMapContinuation applies !! to it when the
     * first mapped prompt list arrives, so a null key makes collection throw a
     * NullPointerException.
     */
    fun promptsStream(
            connectionId: Identifier<Connection, UUID>,
            viewKey: ViewKey?,
            transform: (Identifier<Connection, UUID>) -> Flow<List<PromptJoinedLocalDto>>): PromptsStreamHolder {

        val syncedFlow = y_2(IsSyncedFlow(SyncStatusLocalDtoFlow(
                cache.dataSource.asFlow("connectionPrompts-${i0_2.c(connectionId)}"))))

                // Each sync-status value makes PromptsFlatMapLatestContinuation call
                // transform(connectionId) and forward its row lists.
                val promptsFlow = FlowUtils.transformLatest(
                        syncedFlow,
                        PromptsFlatMapLatestContinuation(transform, connectionId))

                // Rows are converted to Prompt before grouping, so prepareDataItems receives
                // List<Prompt>, not joined DTOs.
                val groupsFlow = FlowUtils.transformLatest(
                        PromptsMapStreamHolder(promptsFlow, promptMapper),
                        PromptsDetailFlatMapContinuation(this, viewKey))

        return PromptsStreamHolder(groupsFlow)
    }

    /**
     * The active documents of the connection, those shared with the team in team mode, grouped as
     * their view is configured.
     */
    fun observe(connectionId: Identifier<Connection, UUID>, teamMode: ConnectionDetailVisibilityMode): Flow<List<Document>> =
        documentsStream(
            connectionId,
            if (teamMode == ConnectionDetailVisibilityMode.TEAM) ActiveDocumentsForTeamKey else ActiveDocumentsKey,
        )

    /**
     * The active prompts of the connection: in team mode also those it shares with the team.
     */
    fun observePrompts(connection: Connection, teamMode: ConnectionDetailVisibilityMode): Flow<List<Prompt>> =
        promptsStream(
            connection.key,
            ActivePromptsForConnectionKey,
            if (teamMode == ConnectionDetailVisibilityMode.TEAM) AppLogger(this) else CardComment(documentSource),
        )

    /** All prompts with the connection: in team mode also those it shares with the team. */
    fun observeAllPrompts(connection: Connection, teamMode: ConnectionDetailVisibilityMode): Flow<List<Prompt>> =
        if (teamMode == ConnectionDetailVisibilityMode.TEAM) promptsWithPrompts(connection) else promptsWithDocuments(connection)

    /**
     * All documents of the connection (the team's in team mode), grouped as their view is
     * configured.
     */
    fun observeAllDocuments(connectionId: Identifier<Connection, UUID>, teamMode: ConnectionDetailVisibilityMode): Flow<List<Document>> =
        documentsStream(
            connectionId,
            if (teamMode == ConnectionDetailVisibilityMode.TEAM) ViewKey.DocumentsTeamAllKey else ViewKey.DocumentsAllKey,
        )

    /** All documents of the connection, grouped as their view is configured. */
    fun observeDetails(connectionId: Identifier<Connection, UUID>): Flow<List<Document>> =
        documentsStream(connectionId, ViewKey.DocumentsAllKey)

    companion object{

        // Combines the prompts of a connection with the distinct values looked up by its UUID
        @JvmStatic
        fun combinedPrompts(repository: ConnectionDetailRepository, connectionId: Identifier<Connection, UUID>): t0_2 {
            val source = repository.documentSource
            val prompts: Flow<List<PromptJoinedLocalDto>> = source.promptsFor(connectionId)
            // stateFor takes the bare UUID, not the typed identifier, hence the cast of value.
            val state = source.stateFor(connectionId.value as UUID)
            val distinctState = FlowUtils.distinctUntilChanged(PromptsForConnectionTeamFlow(state))
            return t0_2(prompts, distinctState, PromptsCombineTransform())
        }
    }
}
