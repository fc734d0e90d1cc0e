package app.card

import app.activity.ListFilterType
import app.comment.db.PromptLocalUpdates
import app.comment.db.UpdatePromptLocalDto
import app.connection.local.ConnectionPromptEntryLocalDto
import app.connection.local.TeamPromptEntryLocalDto
import app.connections.model.Connection
import app.documents.local.DocumentLocalDto
import app.documents.local.DocumentVersionLocalDto
import app.dto.AttachmentLatestVersionUpdateDocumentLocalDto
import app.dto.AttachmentLocalDto
import app.dto.AttachmentVersionLocalDto
import app.dto.AttachmentPreviousVersionUpdateDocumentLocalDto
import app.dto.CommentLocalDto
import app.dto.ParticipantLocalDto
import app.dto.PromptGroupEntryLocalDto
import app.dto.PromptJoinedLocalDto
import app.dto.PromptLocalDto
import app.dto.RelatedConnectionLocalDto
import app.dto.UpdatePromptTemporaryIconStatusLocalDto
import app.dto.WritePromptLocalDto
import identifiers.Identifier
import app.model.tag.TagLocalDto
import app.model.tag.TaggedPromptEntryLocalDto
import app.model.user.UserLocalDto
import app.tags.flow.Tag
import app.util.nonNullValues
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.dto.FilterStatisticLocalDto
import app.dto.CommentWithPromptLocalDto
import app.dto.PromptGuidWithJoinedLocalDto
import app.dto.PromptGuidWithPromptAttachmentsLocalDto
import app.dto.PromptGuidWithPromptCommentsLocalDto
import app.dto.PromptTitleLocalDto
import app.dto.PromptWithAttachmentsLocalDto
import app.dto.PromptWithDetailLocalDto

abstract class PromptsDao {

    abstract fun promptsInGroupStream(): Flow<List<FilterStatisticLocalDto>>

    abstract suspend fun insertPrompts(prompts: List<FilterStatisticLocalDto>)

    abstract fun promptsForTagStream(tag: String): Flow<FilterStatisticLocalDto?>

}

abstract class PromptsDao2 {

    abstract fun observePromptsByStatus(statusId: UUID): Flow<List<PromptGuidWithJoinedLocalDto>>

    abstract fun observePromptsByLabel(labelId: UUID): Flow<List<PromptGuidWithJoinedLocalDto>>

    abstract fun observePromptsByIds(ids: ArrayList<UUID>): Flow<List<PromptWithAttachmentsLocalDto>>

    abstract fun observePromptsByTitle(title: String): Flow<List<PromptGuidWithPromptAttachmentsLocalDto>>

    abstract fun observePromptsByTag(tag: String): Flow<List<PromptGuidWithPromptCommentsLocalDto>>

    abstract fun observePromptsForConnection(connectionId: UUID): Flow<List<PromptGuidWithJoinedLocalDto>>

    /** The prompts the connection shares with the user's team (synced as team prompt links). */
    abstract fun observeTeamPromptsForConnection(connectionId: UUID): Flow<List<PromptGuidWithJoinedLocalDto>>

    /**
     * Unwraps the typed connection id to its UUID and passes each emitted list through
     * nonNullValues. It drops any result equal to the previous one, so collectors see a new value
     * only when the list changes.
     */
    fun promptsForConnectionStream(
        connectionId: Identifier<Connection, UUID>
    ): Flow<List<PromptJoinedLocalDto>> {
        return observePromptsForConnection(connectionId.value)
            .map { it.nonNullValues() }
            .distinctUntilChanged()
    }

    abstract fun observePromptsByQuery(query: String): Flow<List<PromptGuidWithJoinedLocalDto>>

    abstract suspend fun insertPromptTagLinks(links: ArrayList<TagLocalDto>)

    /**
     * Writes the tag rows the prompt needs, then rebuilds its tag links; lookupTagIds runs first
     * because its per-tag results choose which tags reach insertPromptTagLinks.
     */
    suspend fun insertPromptTags(promptGuid: UUID, tags: List<TagLocalDto>) {
        val tagExists = lookupTagIds(tags)
        // Keeps only the tags whose lookup result is -1 (already stored), whose rows are then rewritten.
        // This relies on lookupTagIds returning one id per input tag, in the same order. For example,
        // with results [5, -1, 7], tags 0 and 2 were just inserted and tag 1 is rewritten.
        val tagsToInsert = tagExists.mapIndexedNotNull { index, id -> if (id == -1L) tags[index] else null }
        insertPromptTagLinks(ArrayList(tagsToInsert))
        // The prompt's old tag entries are deleted after the tag rows are written and before
        // updatePromptLinks. updatePromptLinks gets one entry per element of the full tags input,
        // not the filtered subset, so an empty tags list sends it an empty list.
        deletePromptTagsForPrompt(promptGuid)
        updatePromptLinks(tags.map { TaggedPromptEntryLocalDto(tagGuid = it.tagGuid, promptGuid = promptGuid) })
    }

    abstract suspend fun lookupTagIds(tags: List<TagLocalDto>): List<Long>

    abstract suspend fun getPromptTitle(promptGuid: UUID): PromptTitleLocalDto?

    /** The highest rank among the prompt's comments, -1 when it has none. */
    abstract suspend fun maxCommentRank(promptGuid: UUID): Int

    abstract suspend fun deletePromptTagsForPrompt(promptGuid: UUID)

    abstract suspend fun updatePromptLinks(links: List<TaggedPromptEntryLocalDto>)

    /**
     * Clears the rows keyed by the tag's UUID before writing anything, then stores each prompt and
     * links it to the tag; an empty prompts list performs only the clear.
     */
    open suspend fun replacePromptTagLinks(tagId: Identifier<Tag, UUID>, prompts: List<WritePromptLocalDto>) {
        deletePromptsForBoard(tagId.value)
        prompts.forEach {
            insertPromptWithinTransaction(it)
            insertPromptTagLink(TaggedPromptEntryLocalDto(tagId.value, it.prompt.guid))
        }
    }

    abstract suspend fun insertPromptTagLink(link: TaggedPromptEntryLocalDto)

    /**
     * Reconciles the connection's prompts with the incoming list by set difference. For example,
     * stored {A, B, C} and incoming {B, D} give removed [A, C]. B and D are then both written,
     * whether or not they already existed.
     */
    open suspend fun syncPromptLinks(connectionId: Identifier<Connection, UUID>, prompts: List<WritePromptLocalDto>) {
        val existingIds = lookupPromptIds(connectionId.value)
        val incomingIds = prompts.map { it.prompt.guid }
        val removedIds = existingIds.subtract(incomingIds.toSet()).toList()
        // Tag links go before the prompts themselves, both for the same removed ids; when nothing
        // was removed both calls receive an empty list.
        deletePromptTagsByIds(removedIds)
        deletePromptsByIds(removedIds)

        // Each written prompt is paired with the connection in a TeamPromptEntryLocalDto, which is
        // passed to deleteLinkedPrompt.
        prompts.forEach {
            insertPromptWithinTransaction(it)
            deleteLinkedPrompt(TeamPromptEntryLocalDto(connectionId.value, it.prompt.guid))
        }
    }

    abstract fun observePromptsByBoard(boardId: UUID): Flow<CommentWithPromptLocalDto?>

    abstract fun observePromptByName(name: String): Flow<Int>

    abstract fun observePromptsByOwner(ownerId: UUID): Flow<PromptJoinedLocalDto?>

    abstract fun observePromptsByTeam(teamId: UUID): Flow<PromptWithAttachmentsLocalDto?>

    abstract fun observePromptsByProject(projectId: UUID): Flow<PromptWithDetailLocalDto?>

    /**
     * Same clear-then-write pattern as replacePromptTagLinks, keyed by the connection's UUID, with
     * each prompt paired to the connection through insertPromptConnection.
     */
    open suspend fun replaceConnectionPrompts(connectionId: Identifier<Connection, UUID>, prompts: List<WritePromptLocalDto>) {
        deletePromptsForConnection(connectionId.value)
        prompts.forEach {
            insertPromptWithinTransaction(it)
            insertPromptConnection(ConnectionPromptEntryLocalDto(connectionId.value, it.prompt.guid))
        }
    }

    abstract suspend fun insertPromptCards(prompt: ArrayList<AttachmentLatestVersionUpdateDocumentLocalDto>)

    abstract suspend fun insertPromptLinks(prompt: ArrayList<AttachmentPreviousVersionUpdateDocumentLocalDto>)

    /**
     * Stores one prompt with everything attached to it. insertPrompt, insertPromptList,
     * insertPromptsForTodo and the replace and sync methods all call it once per prompt.
     */
    suspend fun insertPromptWithinTransaction(prompt: WritePromptLocalDto) {
        // Tags are handled first, then the users of participants are upserted, skipping
        // participants without a user, before the aggregate is written.
        insertPromptTags(prompt.prompt.guid, prompt.relatedTags)
        upsertAttachments(ArrayList(prompt.participants.mapNotNull { it.user }))
        // The aggregate receives every participant record, the comments, the related connections
        // and the versions of all attachments flattened into one list; two attachments with 2 and
        // 3 versions give 5 entries.
        insertPromptAggregate(
            prompt.prompt,
            ArrayList(prompt.participants.map { it.participant }),
            prompt.comments,
            ArrayList(prompt.attachments.flatMap { it.versions }),
            prompt.relatedConnections
        )
        // Only attachments that carry a document contribute to this call.
        deletePromptAssignments(ArrayList(prompt.attachments.mapNotNull { it.document }))

        val allAttachmentVersions = ArrayList(prompt.attachments.flatMap { it.documentVersions })
        // The latest/previous split below runs only if countPromptLinks returns at least one value
        // other than -1; an empty result skips it.
        if (countPromptLinks(allAttachmentVersions).any { it != -1L }) {
            // Each document version goes to exactly one of the two inserts, depending on whether
            // its versionGuid matches the document's latestVersionGuid. With versions A, B, C and
            // latest B, B goes here and A and C go to insertPromptLinks. Without a document,
            // latestVersion is null, so a version lands here only if its own versionGuid is null.
            insertPromptCards(prompt.attachments.flatMap { attachment ->
                val latestVersion = attachment.document?.latestVersionGuid
                attachment.documentVersions.mapNotNull { version ->
                    if (version.versionGuid == latestVersion) {
                        AttachmentLatestVersionUpdateDocumentLocalDto(
                            documentGuid = version.documentGuid,
                            versionGuid = version.versionGuid,
                            documentTitle = version.documentTitle,
                            fileCore = version.fileCore,
                            fileExtension = version.fileExtension,
                            fileName = version.fileName,
                            fileSize = version.fileSize,
                            mimeType = version.mimeType,
                            uploadedAtTime = version.uploadedAtTime,
                            uploadedByUserGuid = version.uploadedByUserGuid,
                            isLocked = version.isLocked,
                        )
                    } else null
                }
            }.let { ArrayList(it) })

            // Previous versions are stored without fileCore and fileName; only the latest-version
            // record carries those.
            insertPromptLinks(prompt.attachments.flatMap { attachment ->
                val latestVersion = attachment.document?.latestVersionGuid
                attachment.documentVersions.mapNotNull { version ->
                    if (version.versionGuid != latestVersion) {
                        AttachmentPreviousVersionUpdateDocumentLocalDto(
                            documentGuid = version.documentGuid,
                            versionGuid = version.versionGuid,
                            documentTitle = version.documentTitle,
                            fileExtension = version.fileExtension,
                            fileSize = version.fileSize,
                            mimeType = version.mimeType,
                            uploadedAtTime = version.uploadedAtTime,
                            uploadedByUserGuid = version.uploadedByUserGuid,
                            isLocked = version.isLocked,
                        )
                    } else null
                }
            }.let { ArrayList(it) })
        }

        // Membership in the myTodos group follows the filter tags. With AssignedToMe present, the
        // entry goes to deletePromptByKey; otherwise it goes to deletePromptRecord. The match is
        // case-sensitive.
        val isMyTodo = prompt.prompt.filterTags.contains("AssignedToMe")
        val groupEntry = PromptGroupEntryLocalDto("myTodos", prompt.prompt.guid)
        if (!isMyTodo) {
            deletePromptRecord(groupEntry)
        } else {
            deletePromptByKey(groupEntry)
        }
    }

    open suspend fun insertPrompt(prompt: WritePromptLocalDto) {
        insertPromptWithinTransaction(prompt)
    }

    abstract suspend fun deletePromptLinks(promptGuid: UUID)

    abstract suspend fun deletePromptsForConnection(promptGuid: UUID)

    abstract suspend fun deletePromptsForBoard(boardId: UUID)

    abstract suspend fun deleteLinkedPrompt(link: TeamPromptEntryLocalDto)

    /**
     * Writes the prompts one by one in list order; unlike the replace methods, nothing is cleared
     * first.
     */
    open suspend fun insertPromptList(prompt: List<WritePromptLocalDto>) {
        prompt.forEach { insertPromptWithinTransaction(it) }
    }

    abstract suspend fun insertPromptPayload(prompt: UpdatePromptLocalDto)

    /**
     * Applies an optional set of changes. The comment is inserted whenever it is present.
     * replaceRelatedConnections takes effect only together with updatePrompt and is ignored when
     * updatePrompt is null. The old links for the updated guid are removed before updatePromptTags
     * writes the new list.
     */
    open suspend fun insertPromptRecords(queries: PromptLocalUpdates) {
        queries.insertComment?.let { insertPromptOwner(it) }
        queries.updatePrompt?.let { update ->
            insertPromptPayload(update)
            queries.replaceRelatedConnections?.let {
                deletePromptLinks(update.guid)
                updatePromptTags(it)
            }
        }
    }

    abstract suspend fun deletePromptRecord(record: PromptGroupEntryLocalDto)

    abstract suspend fun insertPromptOwner(owner: CommentLocalDto)

    abstract suspend fun deletePromptTagsByIds(ids: List<UUID>)

    abstract suspend fun updatePromptRecord(record: UpdatePromptTemporaryIconStatusLocalDto?)

    abstract suspend fun lookupPromptIds(connectionId: UUID): List<UUID>

    abstract suspend fun insertPromptConnection(link: ConnectionPromptEntryLocalDto)

    abstract suspend fun countPromptLinks(ids: ArrayList<DocumentVersionLocalDto>): List<Long>

    abstract suspend fun deletePromptsByIds(promptGuid: List<UUID>)

    abstract suspend fun deletePromptAssignments(documents: ArrayList<DocumentLocalDto>)

    abstract suspend fun insertPromptAggregate(
        prompt: PromptLocalDto,
        participants: ArrayList<ParticipantLocalDto>,
        comments: List<CommentLocalDto>,
        docs: ArrayList<AttachmentVersionLocalDto>,
        relatedJiraConnections: List<RelatedConnectionLocalDto>
    )

    abstract suspend fun deletePromptAttachments(promptGuid: UUID)

    abstract suspend fun deletePromptConnections(promptGuid: UUID)

    abstract suspend fun deletePromptParticipants(promptGuid: UUID)

    abstract suspend fun upsertAttachments(it: ArrayList<UserLocalDto>)

    abstract suspend fun updatePromptTags(connections: List<RelatedConnectionLocalDto>)

    /**
     * Rebuilds the group named by filterType.code: it clears the group by name, then writes each
     * prompt and passes its (code, guid) entry to deletePromptByKey. That is the same call
     * insertPromptWithinTransaction uses for myTodos, so a prompt with AssignedToMe also has its
     * myTodos entry handled.
     */
    open suspend fun insertPromptsForTodo(filterType: ListFilterType, todoList: List<WritePromptLocalDto>) {
        deletePromptByName(filterType.code)
        todoList.forEach {
            insertPromptWithinTransaction(it)
            deletePromptByKey(PromptGroupEntryLocalDto(filterType.code, it.prompt.guid))
        }
    }

    abstract suspend fun deletePromptByName(todoName: String)

    abstract suspend fun deletePromptByKey(key: PromptGroupEntryLocalDto)
}
