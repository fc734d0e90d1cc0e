/*
 * Serves prompt data from the DAO as flows of domain objects, leaving row conversion to the
 * converter and to the collector and flow wrappers in this package. Group queries first wait on
 * the sync status repository for the group's filter and then collect the DAO stream. Single-prompt
 * and id-list queries read the DAO directly.
 */
package app.prompts.model

import app.activity.ListFilterType
import app.activity.Prompt
import app.activity.PromptTitle
import app.activity.PromptWithAttachments
import app.activity.PromptWithDetail
import app.card.PromptsDao2
import app.card.PromptsInGroupFlow
import app.card.HasPromptsInGroupFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import identifiers.Identifier
import app.sync.SyncStatusRepository
import app.theme.FlowUtils
import java.util.UUID

class PromptsRepository(
    val dataSource: PromptsDao2,
    val converter: PromptRemoteMapper,
    val resolver: SyncStatusRepository
) {

    suspend fun findPromptTitle(promptId: Identifier<Prompt, UUID>): PromptTitle? {
        // A missing title row returns null at once, before any Identifier is built.
        val out = dataSource.getPromptTitle(promptId.value) ?: return null
        return PromptTitle(id = Identifier(out.guid), title = out.title)
    }

    fun promptWithAttachmentsStream(
        promptId: Identifier<Prompt, UUID>,
    ): PromptWithAttachmentsFlow {

        // The DAO's observable becomes a Flow, which is then wrapped so that each row is mapped to
        // PromptWithAttachments when collected.
        val raw = FlowUtils.toFlow(dataSource.observePromptsByTeam(promptId.value))

        return PromptWithAttachmentsFlow(raw, converter)
    }

    fun promptsInGroupStream(group: ListFilterType) =
        FlowUtils.flatMapLatest(resolver.waitForSync(group.toFilter())) { emit, _ ->

            val rawQuery = dataSource.observePromptsByQuery(group.code)
            val rawStream = FlowUtils.toFlow(
                PromptsInGroupFlow(rawQuery)
            )

            FlowUtils.ensureActive(emit)
            // Rows reach the outer flow only through FlowListCollector, which is given the same
            // emit and converter.
            rawStream.collect(FlowListCollector(emit, converter))
        }

    /**
     * The group's prompts with their attachments; each new sync wait restarts the query stream.
     */
    fun promptsWithAttachments(group: ListFilterType): Flow<List<PromptWithAttachments>> =
        FlowUtils.flatMapLatest(resolver.waitForSync(group.toFilter()), PromptsWithAttachmentsFlatMap(this, group)::invoke)

    /** Whether the group holds any prompt. */
    fun observeHasPrompts(group: ListFilterType): Flow<Boolean> =
        HasPromptsInGroupFlow(dataSource.observePromptByName(group.code))

    /** One prompt with its attachments, comments and related connections; null while it is not stored. */
    fun observePrompt(promptId: Identifier<Prompt, UUID>): Flow<PromptWithDetail?> = flow {
        // The DAO's query for one prompt's detail row stands under the name observePromptsByProject.
        dataSource.observePromptsByProject(promptId.value).collect(PromptWithDetailCollector(this, converter))
    }

    fun promptsByIdsStream(promptIds: List<Identifier<Prompt, UUID>>): PromptsFlow {

        // The ids are unwrapped to raw UUIDs and copied into an ArrayList for the DAO call.
        val ids = ArrayList(promptIds.map { it.value })
        val stream = FlowUtils.toFlow(dataSource.observePromptsByIds(ids))

        return PromptsFlow(stream, converter)
    }

}
