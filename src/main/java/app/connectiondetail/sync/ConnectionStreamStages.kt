/*
 * Supplies the stages of the connection detail repository's streams as function objects: loaders
 * that turn a connection id or a sync status into a stream of stored rows, a combiner that joins
 * two prompt lists, and a grouper that arranges documents by a view's configuration. A flow
 * operator calls each stage once per upstream value. The two transformLatest overloads wire a
 * stage into FlowUtils.transformLatest by calling it with the collector as receiver, so the stage
 * emits straight into the downstream flow.
 */
package app.connectiondetail.sync

import app.activity.Prompt
import app.card.PromptsDao2
import app.card.promptsFor
import app.connection.local.ConnectionDocumentReadLocalDto
import app.connections.model.Connection
import app.documents.model.Document
import app.dto.PromptJoinedLocalDto
import app.theme.FlowUtils
import app.view.ViewItemGroup
import app.view.ViewKey
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/*
 * The stages of the connection detail repository's streams: what each sync-status change loads,
 * and how the loaded rows are grouped by the view configuration.
 */

/** The prompts stored for a connection (shared with the user). */
class CardComment(
    private val documentSource: PromptsDao2,
) : (Identifier<Connection, UUID>) -> Flow<List<PromptJoinedLocalDto>> {
    /**
     * Delegates to promptsFor on the DAO, so when and how often this flow emits is decided by the
     * DAO's query.
     */
    override fun invoke(connectionId: Identifier<Connection, UUID>) = documentSource.promptsFor(connectionId)
}

/** The prompts of a connection shared with the user and with the user's team, together. */
class AppLogger(
    private val repository: ConnectionDetailRepository,
) : (Identifier<Connection, UUID>) -> Flow<List<PromptJoinedLocalDto>> {
    /**
     * Calls the repository's companion function with the repository passed in, so this stage holds
     * nothing but that reference.
     */
    override fun invoke(connectionId: Identifier<Connection, UUID>): Flow<List<PromptJoinedLocalDto>> =
        ConnectionDetailRepository.combinedPrompts(repository, connectionId)
}

/** Joins the user's and the team's prompt rows; a prompt in both appears once, as the user's row. */
class PromptsCombineTransform : suspend (List<PromptJoinedLocalDto>, List<PromptJoinedLocalDto>) -> List<PromptJoinedLocalDto> {
    /**
     * Concatenation puts the user's rows first and distinctBy keeps the first row per prompt guid.
     * Example: user rows with guids [1, 2] and team rows [2, 3] give [1, 2, 3], where the row for
     * 2 is the user's.
     */
    override suspend fun invoke(prompts: List<PromptJoinedLocalDto>, teamPrompts: List<PromptJoinedLocalDto>) =
        (prompts + teamPrompts).distinctBy { it.prompt.guid }
}

/** On each sync of the connection's documents: the documents stored for the connection. */
class CreateConnectionAction(
    private val repository: ConnectionDetailRepository,
    private val connectionId: Identifier<Connection, UUID>,
) : suspend (FlowCollector<List<Document>>, Boolean) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Document>>, synced: Boolean) {
        // emitAll collects the mapped store flow into this collector, so the call returns only
        // when that flow completes or the collecting coroutine is cancelled.
        collector.emitAll(
            repository.localStore.observeDocument(connectionId.value).map { rows ->
                rows.map(ConnectionDocumentReadLocalDto::toDocument)
            }
        )
    }
}

/**
 * Builds the model with the row's own filter tags and sorting properties, so a document's tags and
 * its place in the order come from the joined row.
 */
private fun ConnectionDocumentReadLocalDto.toDocument(): Document =
    document.toDocumentModel(filterTags, sortingProperties)

/** The documents grouped and ordered as the view [viewKey] is configured. */
class AllConnectionsViewStateContinuation(
    private val repository: ConnectionDetailRepository,
    private val viewKey: ViewKey,
) : suspend (FlowCollector<List<ViewItemGroup<Any>>>, List<Document>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<ViewItemGroup<Any>>>, documents: List<Document>) {
        // Hands the whole document list to the configuration of viewKey; emitAll keeps forwarding
        // its groups until that flow ends or is cancelled.
        collector.emitAll(repository.promptSource.prepareDataItems(viewKey, documents))
    }
}

/** [FlowUtils.transformLatest] with the stage that loads prompt rows on each sync-status change. */
fun FlowUtils.transformLatest(
    flow: Flow<Boolean>,
    stage: PromptsFlatMapLatestContinuation,
): Flow<List<PromptJoinedLocalDto>> = transformLatest(flow) { synced: Boolean -> stage(this, synced) }

/** [FlowUtils.transformLatest] with the stage that groups the prompts by the view configuration. */
fun FlowUtils.transformLatest(
    flow: Flow<List<Prompt>>,
    stage: PromptsDetailFlatMapContinuation,
): Flow<List<ViewItemGroup<Any>>> = transformLatest(flow) { prompts: List<Prompt> -> stage(this, prompts) }
