/*
 * Creates NOTE and TASK prompts through the remote service and stores each returned prompt in the
 * local database. It also resolves the definition for each prompt type and syncs those definitions
 * from the server. createPrompt picks an endpoint from the prompt type and from whether a seed
 * comment is set, then passes the response to savePrompt, which maps it and inserts it through
 * promptsDao. syncDefinitions converts the server's message types into local entities.
 * storeDefinitions hands them to localSource and then to the shared PromptDefinitionCache, which
 * definitionFor reads with built-in fallbacks.
 */
package app.obrotia.model

import app.activity.ItemType
import app.activity.ItemType.EVENT
import app.activity.ItemType.NOTE
import app.activity.ItemType.PRICE
import app.activity.ItemType.SIGNATURE
import app.activity.ItemType.TASK
import app.activity.ItemType.UNSUPPORTED
import app.activity.Prompt
import app.card.PromptsDao2
import app.prompts.PromptDefinitionLocalDto as PromptDefinitionEntity
import app.prompts.PromptDefinitions
import app.prompts.PromptRepository
import app.prompts.api.PromptMessageService
import app.prompts.model.PromptRemoteMapper
import com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto
import com.brivotor.app.prompts.model.remote.dto.PromptRemoteDto
import com.brivotor.app.tags.model.remote.TagRemoteDto
import identifiers.Identifier
import java.util.UUID

/**
 * Coordinates the remote API, the local DAO and the definition cache; the cache is the only state
 * it shares with other code.
 */
class ObroTiaRepository(
    private val definitionsCache: PromptDefinitionCache,
    private val localSource: PromptRepository,
    private val remoteApi: PromptMessageService,
    private val remoteMapper: PromptRemoteMapper,
    private val promptsDao: PromptsDao2
) {

    /**
     * The new prompt's identifier comes from the server response's id after the prompt is saved
     * locally. Any type other than NOTE or TASK throws UnsupportedOperationException before a
     * request is sent. Errors from the endpoint or from saving propagate to the caller.
     */
    suspend fun createPrompt(request: NewPromptRequest): Identifier<Prompt, UUID> {
        // A request counts as seeded whenever seedCommentId is non-null, whatever its comment
        // text.
        val isSeedComment = request.seedCommentId != null
        val promptResponse = when {
            // NOTE always goes to sendChatMessage, even when a seed comment is set; the seed id is
            // still sent as comment_id.
            request.type == NOTE -> remoteApi.sendChatMessage(
                NewPromptRemoteDto(
                    type = request.type.label,
                    assigned = request.assignee?.value,
                    participants = request.participants.map { it.value },
                    title = request.title,
                    comment = request.comment?.let { NewPromptRemoteDto.Comment(it) },
                    comment_id = request.seedCommentId?.value,
                    attachments = request.documents.map { it.value },
                    tickets = request.documentTickets,
                    related_connections = request.relatedConnections.map { it.value },
                    related_tags = request.relatedTags.map {
                        // Each related tag is flattened to its id value, its type label and its
                        // display label.
                        TagRemoteDto(
                            it.tagId.value,
                            it.type.label,
                            it.label
                        )
                    },
                    permissions = request.isVisibleToTeam?.let {
                        // Permissions are sent only when visibility was chosen; a null
                        // isVisibleToTeam leaves permissions null in the payload.
                        NewPromptRemoteDto.Permissions(
                            it
                        )
                    }
                )
            )

            // Tasks created from an existing comment use the seed endpoint
            request.type == TASK && isSeedComment -> remoteApi.seedTask(
                NewPromptRemoteDto(
                    type = request.type.label,
                    assigned = request.assignee?.value,
                    participants = request.participants.map { it.value },
                    title = request.title,
                    comment = request.comment?.let { NewPromptRemoteDto.Comment(it) },
                    comment_id = request.seedCommentId?.value,
                    attachments = request.documents.map { it.value },
                    tickets = request.documentTickets,
                    related_connections = request.relatedConnections.map { it.value },
                    related_tags = request.relatedTags.map {
                        TagRemoteDto(
                            it.tagId.value,
                            it.type.label,
                            it.label
                        )
                    },
                    permissions = request.isVisibleToTeam?.let {
                        NewPromptRemoteDto.Permissions(
                            it
                        )
                    },
                )
            )

            // This branch must stay after the seeded TASK branch, because `when` takes the first
            // match and would otherwise send seeded tasks to createTask.
            request.type == TASK -> remoteApi.createTask(
                NewPromptRemoteDto(
                    type = request.type.label,
                    assigned = request.assignee?.value,
                    participants = request.participants.map { it.value },
                    title = request.title,
                    comment = request.comment?.let { NewPromptRemoteDto.Comment(it) },
                    comment_id = request.seedCommentId?.value,
                    attachments = request.documents.map { it.value },
                    tickets = request.documentTickets,
                    related_connections = request.relatedConnections.map { it.value },
                    related_tags = request.relatedTags.map {
                        TagRemoteDto(
                            it.tagId.value,
                            it.type.label,
                            it.label
                        )
                    },
                    permissions = request.isVisibleToTeam?.let {
                        NewPromptRemoteDto.Permissions(
                            it
                        )
                    },
                )
            )

            else -> throw UnsupportedOperationException("Can only create NOTE or TASK")
        }.result
        // The prompt is persisted locally only after the remote call succeeds, so a failed request
        // leaves no local row.
        return savePrompt(promptResponse)
    }

    /**
     * Definitions from the cache take priority; the built-in definitions are used only for types
     * the cache has no entry for.
     */
    fun definitionFor(promptType: ItemType): PromptDefinition {
        // Fall back to the built-in definitions when the cache has none for this type
        return definitionsCache.definitions[promptType] ?: when (promptType) {
            NOTE -> PromptDefinitions.notePrompt
            TASK -> PromptDefinitions.taskPrompt
            EVENT -> PromptDefinitions.eventRecipientPrompt
            PRICE -> PromptDefinitions.pricePrompt
            SIGNATURE -> PromptDefinitions.signaturePrompt
            // The cache drops UNSUPPORTED entries when it stores them, so this type normally lands
            // here and is treated as a task.
            UNSUPPORTED -> PromptDefinitions.taskPrompt
        }
    }

    /**
     * Returns an identifier built from the remote id rather than from the mapped prompt.
     */
    suspend fun savePrompt(remote: PromptRemoteDto): Identifier<Prompt, UUID> {
        val prompt = remoteMapper.mapRemote(remote)
        promptsDao.insertPrompt(prompt)
        return Identifier(remote.id)
    }

    /**
     * The cache is updated directly after localSource, so definitionFor sees the new set as soon
     * as this returns.
     */
    suspend fun storeDefinitions(definitions: ArrayList<PromptDefinitionEntity>) {
        localSource.fetchPrompts(definitions)
        definitionsCache.storeDefinitions(definitions)
    }

    suspend fun syncDefinitions() {
        // The server's field names differ from the entity's: for example, seed becomes
        // showSeedComment and update_due_date becomes showDueDate.
        val definitions = remoteApi.getMessageTypes().result
            .map {
                PromptDefinitionEntity(
                    promptType = it.type,
                    assignmentType = it.assign,
                    showTitle = it.title,
                    showComment = it.comment,
                    showSeedComment = it.seed,
                    showAttachments = it.attachments,
                    allowMultipleParticipants = it.multiple_participants,
                    allowPersonal = it.allow_personal,
                    allowUnassigned = it.allow_unassigned,
                    showTeamVisibilityToggle = it.toggle_team_visibility,
                    showDueDate = it.update_due_date
                )
            }
        // Copies into an ArrayList because storeDefinitions accepts only that type; a failed fetch
        // throws before anything is stored.
        storeDefinitions(ArrayList(definitions))
    }
}
