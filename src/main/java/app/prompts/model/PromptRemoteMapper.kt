/*
 * Converts prompt data in two directions. mapRemote flattens a server PromptRemoteDto into a
 * WritePromptLocalDto: one prompt row plus separate participant, comment, attachment,
 * related-connection and tag rows. buildPrompt does the reverse, rebuilding the Prompt domain
 * model from the joined local rows, and mapLocal and both mapLocals overloads call it. Both
 * directions read the signed-in user from currentUserRepository: mapRemote uses the cached user id
 * to set ownership flags and mark the user's own row, and buildPrompt uses currentUser to choose
 * the participant kind. buildPrompt also reads clockSource to add a filter label to paused
 * prompts, and the companion holds the grouping and action-conversion helpers.
 */
package app.prompts.model

import app.logging3.log
import com.brivotor.app.prompts.model.remote.dto.PromptRemoteDto
import com.brivotor.app.prompts.model.remote.dto.CommentRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.ActionRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.PauseActionRemoteDto
import app.user.CurrentUserRepository
import app.constants.PromptsHolder as PromptsLogging
import app.logging3.LogLevel
import app.model.tag.TagLocalDto
import app.model.user.User
import app.model.user.UserLocalDto
import app.system.KeySanitizer
import app.local.dto.ActionLocalDto
import app.local.dto.PauseActionLocalDto
import app.local.dto.QuestionLocalDto
import app.local.dto.ReadLocalDto
import app.dto.StatusLocalDto
import app.dto.PromptJoinedLocalDto
import app.dto.CommentLocalDto
import app.dto.CommentJoinedLocalDto
import app.dto.CommentMetadataLocalDto
import app.dto.AttachmentLocalDto
import app.dto.AttachmentVersionLocalDto
import app.dto.AttachmentVersionWithDocumentLocalDto
import app.dto.CurrencyLocalDto
import app.dto.ParticipantJoinedLocalDto
import app.dto.ParticipantLocalDto
import app.dto.PromptLocalDto
import app.dto.PromptWithAttachmentsLocalDto
import app.dto.RelatedConnectionLocalDto
import app.dto.WritePromptLocalDto
import app.documents.local.DocumentVersionLocalDto
import app.documents.local.DocumentLocalDto
import app.activity.Attachment
import app.activity.AttachmentVersion
import app.activity.Prompt
import app.activity.PromptWithAttachments
import app.activity.ConnectionParticipant
import app.activity.CurrentUserParticipant
import app.activity.OtherUserParticipant
import app.activity.Participant
import app.activity.ItemType
import app.activity.Importance
import app.activity.NotificationType
import app.activity.StatusColorGroup
import app.activity.StackedStatus
import app.activity.PromptStatusType
import app.activity.Currency as Currency2
import app.feed.status.ActionState
import app.feed.status.PauseActionState
import app.feed.status.QuestionState
import app.feed.status.ReadState
import identifiers.Identifier
import app.cache.data.PersonConnectionJoinedLocalDto
import app.time.Clock
import java.util.UUID

/**
 * Holds no mutable state of its own, so each result depends only on the arguments, the
 * repository's current user and the clock at the time of the call.
 */
class PromptRemoteMapper(
    val currentUserRepository: CurrentUserRepository,
    val clockSource: Clock,
) {

    /**
     * Rebuilds one Prompt from a stored prompt row, its joined participants, an optional card
     * comment and its tags. Labels are resolved through lookup tables and each stored action
     * becomes a state. The value returned at the end differs from the assembled prompt only in its
     * filter tags.
     */
    fun buildPrompt(
        prompt: PromptLocalDto,
        participants: List<ParticipantJoinedLocalDto>,
        cardComment: CommentJoinedLocalDto?,
        tags: List<TagLocalDto>,
    ): Prompt {
        // Rows that resolve to none of the participant kinds are dropped, so the result can be
        // shorter than the input list.
        val mappedParticipants = participants.mapNotNull { joined ->
            val currentUser = currentUserRepository.currentUser
            val connection = joined.connection
            val participantLocal = joined.participant
            val user = joined.user
            // Order of the checks matters. A row with both a connection and a user becomes a
            // ConnectionParticipant even when it is the current user. The current-user check needs
            // only the participant's guid, so it still works without a user row. Failing both, a
            // joined user gives OtherUserParticipant and no user gives null.
            val participantUser = if (connection != null && user != null) {
                val resolvedConnection = PersonConnectionJoinedLocalDto(connection, user).toPersonConnection()
                ConnectionParticipant(resolvedConnection, user.toUser())
            } else if (currentUser != null && participantLocal.userGuid == currentUser.user.identifier.value) {
                CurrentUserParticipant(currentUser)
            } else if (user != null) {
                OtherUserParticipant(user.toUser())
            } else {
                null
            }
            // The role flags and lastRead come from the participant row, not the user row, so
            // removal follows the isRemoved value written by toJoinedLocal.
            participantUser?.let {
                Participant(
                    it,
                    participantLocal.isAssignee,
                    participantLocal.isRecipient,
                    participantLocal.isSender,
                    participantLocal.isSigned,
                    participantLocal.isRemoved,
                    participantLocal.lastRead,
                )
            }
        }
        // Removed participants go in their own list; every other participant counts as regular.
        // Order inside each list follows the input.
        val (removedParticipants, regularParticipants) = mappedParticipants.partition { it.isRemoved }

        val itemType = ItemType.fromLabel(prompt.type)

        val status = prompt.status
        // An unknown color-group label leaves colorGroup null. The stacked status is still built
        // with that null, and only a debug message records the label.
        val colorGroup = StatusColorGroup.BY_LABEL[status.colorGroup]
        if (colorGroup == null) {
            val logger = PromptsLogging.logger
            // Checked first so the message is only concatenated when debug logging is enabled.
            if (logger.isLoggable(LogLevel.DEBUG)) {
                logger.log(LogLevel.DEBUG, null, "[UNRECOGNISED] Unrecognised status color group: " + status.colorGroup)
            }
        }
        val stackedStatus = StackedStatus(status.transientState, status.terminalState, colorGroup)
        // A quick-response key with no match maps to NONE, the same as no quick responses.
        val quickResponses = NotificationType.BY_LABEL[prompt.quickResponses] ?: NotificationType.NONE
        // An unknown temporary icon status is dropped.
        val statusType = prompt.temporaryIconStatus?.let { PromptStatusType.codeLookup[it] }

        // Besides the usual action fields, a pause carries its end time and an edit flag;
        // byUserGuid becomes an Identifier only when present.
        val pauseAction = prompt.pause?.let {
            PauseActionState(
                it.done,
                it.can,
                it.end,
                it.byUserGuid?.let { id -> Identifier(id) },
                it.canUndo,
                it.canEdit,
            )
        }
        // A missing question leaves the state null; the asking user is wrapped only when a guid is
        // stored.
        val question = prompt.question?.let {
            QuestionState(it.isActive, it.isAssigned, it.byUserGuid?.let { id -> Identifier(id) })
        }
        // The stored byUserGuid is not carried into ReadState; only done, can, date and the
        // unread-chat flag are.
        val read = prompt.read?.let {
            ReadState(it.done, it.can, it.date, it.isUnreadChatComments)
        }
        val currency = prompt.currency?.let { Currency2(it.code, it.symbol) }
        // Tags for which toTag returns null are left out, so domainTags can be shorter than tags.
        val domainTags = tags.mapNotNull { it.toTag() }

        // Arguments are positional, so their order must match the Prompt constructor exactly.
        // Swapping neighbours of the same type, such as the three ownership booleans or the action
        // states, would still compile but assign the wrong values.
        val mapped = Prompt(
            Identifier(prompt.guid),
            itemType,
            prompt.title,
            prompt.isAssignee,
            prompt.isRecipient,
            prompt.isSender,
            regularParticipants,
            removedParticipants,
            prompt.isAssignable,
            prompt.hasAction,
            prompt.isVisibleToTeam,
            prompt.createdAt,
            prompt.dueDate,
            prompt.lastActivity,
            Importance.fromLabel(prompt.importance),
            stackedStatus,
            statusType,
            cardComment?.toDomainComment(),
            quickResponses,
            prompt.archive?.toActionState(),
            prompt.attach?.toActionState(),
            prompt.cancel?.toActionState(),
            prompt.clear?.toActionState(),
            prompt.complete?.toActionState(),
            prompt.edit?.toActionState(),
            prompt.nudge?.toActionState(),
            pauseAction,
            prompt.pin?.toActionState(),
            question,
            read,
            prompt.seen?.toActionState(),
            prompt.sign?.toActionState(),
            prompt.suggestComplete?.toActionState(),
            prompt.priceAmount,
            currency,
            prompt.selectedSlotStartTime,
            prompt.selectedSlotOffsetMinutes,
            prompt.attachmentCount,
            domainTags,
            prompt.filterTags,
            prompt.sortingProperties,
        )

        // A paused prompt whose resume date is today or earlier gets a marker label
        val labels = mapped.filterTags.toMutableSet()
        // The zone and the current instant both come from the same clock, so the pause end and
        // today are converted to dates in one zone.
        val clock = clockSource
        val pause = mapped.pause
        // Example: an end of 23:30 UTC on the 4th, in a zone two hours ahead, is 01:30 on the 5th.
        // The marker therefore appears from the local 5th, not the 4th.
        val resumeDate = pause?.end?.atZone(clock.zone())?.toLocalDate()
        // The marker is added when the resume date is today or already past, so a pause whose date
        // slipped by while the app was closed still shows it. Only a done (active) pause counts.
        if (pause?.done == true && resumeDate != null && resumeDate <= clock.now().atZone(clock.zone()).toLocalDate()) {
            // Because labels is a set, the marker is never added twice and duplicate filter tags
            // from the row collapse to one.
            labels.add("_ResumesToday")
        }
        // toMutableSet keeps first-seen order, so the returned tags keep their original order with
        // the marker, when added, at the end.
        return mapped.copy(filterTags = labels.toList())
    }

    /**
     * Like buildPrompt, but it also groups the stored attachment versions. Unlike mapLocals, it
     * does not skip prompts of type "Unsupported".
     */
    fun mapLocal(local: PromptWithAttachmentsLocalDto): PromptWithAttachments {
        val prompt = buildPrompt(local.prompt, local.participants, local.cardComment, local.relatedTags)
        val attachments = groupItems(local.attachmentVersions)
        return PromptWithAttachments(prompt, attachments)
    }

    /**
     * Prompts whose type is exactly "Unsupported" are removed before mapping, so output positions
     * need not match input positions; attachments are not mapped here.
     */
    fun mapLocals(locals: List<PromptWithAttachmentsLocalDto>): List<Prompt> =
        locals
            .filter { it.prompt.type != "Unsupported" }
            .map { buildPrompt(it.prompt, it.participants, it.cardComment, it.relatedTags) }

    /** The same for prompt rows read without their attachment versions. */
    @JvmName("mapJoinedLocals")
    fun mapLocals(locals: List<PromptJoinedLocalDto>): List<Prompt> =
        locals
            .filter { it.prompt.type != "Unsupported" }
            .map { buildPrompt(it.prompt, it.participants, it.cardComment, it.relatedTags) }

    /**
     * Produces one write bundle per remote prompt, in input order.
     */
    fun mapRemotes(remotes: List<PromptRemoteDto>): List<WritePromptLocalDto> =
        remotes.map { mapRemote(it) }

    /**
     * Flattens one server prompt into the rows to be stored; nothing is persisted here.
     * temporaryIconStatus is always written as null, as is signingMode on every attachment
     * version.
     */
    fun mapRemote(dto: PromptRemoteDto): WritePromptLocalDto {
        // The ownership flags on the prompt come from the entry for the cached user id. If that
        // user is not among the participants, or no id is cached, isAssignee, isRecipient and
        // isSender all become false.
        val currentParticipant = dto.participants.find { it.participant_guid == currentUserRepository.cachedUserId()?.value }
        // Without a select object or a selected guid, no slot lookup happens.
        val selectedSlotId = dto.select?.selected_guid
        val slots = dto.slots
        // Slot time and offset are only kept when the selected slot id matches one of the listed
        // slots; a selection with no matching slot leaves both null.
        val selectedSlot = if (selectedSlotId != null && !slots.isNullOrEmpty()) {
            // If several slots share the selected id, the first one in list order is used.
            slots.firstOrNull { it.slot_guid == selectedSlotId }
        } else {
            null
        }

        // The card comment is referenced here only by its id; its content is written with the
        // comment rows below.
        val promptLocal = PromptLocalDto(
            guid = dto.id,
            type = dto.type,
            title = dto.title,
            isAssignee = currentParticipant?.is_assignee == true,
            isRecipient = currentParticipant?.is_recipient == true,
            isSender = currentParticipant?.is_sender == true,
            isAssignable = dto.assignable,
            hasAction = dto.has_action,
            isVisibleToTeam = dto.is_visible_to_team,
            createdAt = dto.created,
            dueDate = dto.due_date,
            lastActivity = dto.last_activity,
            importance = dto.importance,
            status = StatusLocalDto(
                transientState = dto.stacked_status.transient_state,
                terminalState = dto.stacked_status.terminal_state,
                colorGroup = dto.stacked_status.color_group
            ),
            temporaryIconStatus = null,
            cardCommentGuid = dto.card_comment?.comment_id,
            quickResponses = dto.quick_responses,
            archive = dto.archive?.let(::toAction),
            attach = dto.attach?.let(::toAction),
            cancel = dto.cancel?.let(::toAction),
            clear = dto.clear?.let(::toAction),
            complete = dto.complete?.let(::toAction),
            edit = dto.edit?.let(::toAction),
            nudge = dto.nudge?.let(::toAction),
            pause = dto.pause?.let(::toPauseAction),
            pin = dto.pin?.let(::toAction),
            question = dto.question?.let {
                QuestionLocalDto(
                    isActive = it.active,
                    isAssigned = it.assigned,
                    byUserGuid = it.by
                )
            },
            read = dto.read?.let {
                // A missing unread_chat_comments value is stored as false.
                ReadLocalDto(
                    done = it.done,
                    can = it.can,
                    date = it.date,
                    byUserGuid = it.by,
                    isUnreadChatComments = it.unread_chat_comments == true
                )
            },
            seen = dto.seen?.let(::toAction),
            sign = dto.sign?.let(::toAction),
            suggestComplete = dto.suggest_complete?.let(::toAction),
            priceAmount = dto.amount,
            currency = dto.currency?.let {
                CurrencyLocalDto(
                    code = it.code,
                    symbol = it.symbol
                )
            },
            selectedSlotStartTime = selectedSlot?.from,
            selectedSlotOffsetMinutes = selectedSlot?.offset,
            attachmentCount = dto.attachments?.size ?: 0,
            filterTags = dto.tags,
            sortingProperties = dto.props,
        )

        // Convert participants to separate local DTOs and connect them to users
        val allParticipants = arrayListOf<ParticipantJoinedLocalDto>()
        // Regular participants come from participants and removed ones from removed_participants.
        // Which list a participant came from is the only thing that sets its isRemoved flag.
        val joinedParticipants = dto.participants
            .map { participant ->
                participant.toJoinedLocal(
                    promptId = promptLocal.guid,
                    isRemoved = false,
                )
            }
        // A missing removed_participants list contributes no rows.
        val removedParticipants = dto.removed_participants
            ?.map {
                it.toJoinedLocal(
                    promptId = promptLocal.guid,
                    isRemoved = true,
                )
            }
            ?: emptyList()

        // Removed participants are added before regular ones. buildPrompt partitions on
        // isRemoved, so this order does not change its output.
        allParticipants.addAll(removedParticipants)
        allParticipants.addAll(joinedParticipants)

        // Convert comments to separate local DTOs; the card comment is stored with them so the
        // prompt's cardCommentGuid finds its row.
        val comments = arrayListOf<CommentLocalDto>()
        // Each comment's rank is its index in the server list, which keeps the received order
        // once stored.
        (dto.comments + listOfNotNull(dto.card_comment)).distinctBy { it.comment_id }.forEachIndexed { index, commentDto ->
            comments.add(commentDto.toLocal(promptLocal.guid, index))
        }

        // Convert attachments to separate local DTOs
        val attachments = dto.attachments?.map { attachmentDto ->
            // Convert versions first
            val convertVersions = attachmentDto.versions?.map { versionDto ->
                AttachmentVersionLocalDto(
                    attachmentGuid = versionDto.attachment_id,
                    versionGuid = versionDto.version_id,
                    documentGuid = versionDto.document_id,
                    fileCore = versionDto.file_core,
                    promptGuid = promptLocal.guid,
                    isSignatureConfigured = versionDto.signature_configured == true,
                    isSigned = versionDto.signed == true,
                    signingMode = null,
                    addedAtTime = versionDto.date_added
                )
            } ?: listOf()

            // Each version is also converted to a document version with a dot-prefixed extension.
            // For example, extension "pdf" becomes ".pdf".
            val convertVersions2 = attachmentDto.versions?.map { versionDto ->
                val ext = ".${versionDto.file_ext}"
                // Positional arguments again: file_name fills three of the slots, the dot-prefixed
                // extension one, and the trailing flag, list and map are always false, empty and
                // empty.
                DocumentVersionLocalDto(
                    versionDto.document_id,
                    versionDto.version_id,
                    versionDto.file_name,
                    versionDto.file_core,
                    ext,
                    versionDto.file_name,
                    versionDto.file_name,
                    versionDto.length,
                    versionDto.mime_type,
                    versionDto.date_added,
                    versionDto.user_id,
                    false,
                    listOf(),
                    mapOf()
                )
            } ?: listOf()

            // Find the latest version
            val latestVersion = convertVersions
                .maxByOrNull { it.addedAtTime }

            // Create the attachment item
            val attachment = (latestVersion?.versionGuid)?.let {
                // The document row points at the version with the greatest addedAtTime; on a tie,
                // maxByOrNull keeps the first one. With no versions the document is null.
                DocumentLocalDto(
                    attachmentDto.document_id,
                    it
                )
            }

            // Both version lists come from the same remote versions and keep the same order.
            AttachmentLocalDto(
                document = attachment,
                versions = convertVersions,
                documentVersions = convertVersions2,
            )
        } ?: emptyList()

        // Each related connection id becomes a link row to this prompt; a missing list gives none.
        val relatedConnections = dto.related_connections
            ?.map { RelatedConnectionLocalDto(connectionGuid = it, promptGuid = promptLocal.guid) }
            ?: emptyList()

        // A missing related_tags list gives no tag rows.
        val tags = dto.related_tags?.map { it.toTag() } ?: emptyList()

        // The participant list holds removed participants first, then regular ones.
        return WritePromptLocalDto(
            prompt = promptLocal,
            participants = allParticipants,
            comments = comments,
            attachments = attachments,
            relatedConnections = relatedConnections,
            relatedTags = tags
        )
    }

    /**
     * rank is the index assigned by mapRemote after the card comment is appended and duplicates
     * are removed by comment_id. Example: listed comments A and B with card comment B give A rank
     * 0 and B rank 1, while a separate card comment C would get rank 2.
     */
    private fun CommentRemoteDto.toLocal(promptId: UUID, rank: Int): CommentLocalDto =
        CommentLocalDto(
            commentGuid = comment_id,
            promptGuid = promptId,
            type = type,
            text = text,
            createdAt = created,
            senderGuid = sender,
            targetGuid = target,
            isSender = is_sender,
            isTarget = is_target,
            edited = edited,
            editableUntil = editable_until,
            rank = rank,
            metadata = metadata?.let { metadata ->
                CommentMetadataLocalDto(
                    attachmentGuids = metadata.attachments,
                    attachmentVersionGuids = metadata.attachmentsVersions
                )
            }
        )

    /**
     * Builds the participant row and its user row together. The connection slot is always null, so
     * rows built here cannot yield a ConnectionParticipant in buildPrompt.
     */
    fun PromptRemoteDto.Participant.toJoinedLocal(
        promptId: UUID,
        isRemoved: Boolean,
    ): ParticipantJoinedLocalDto {

        // A missing is_signed is stored as false; isRemoved comes from the caller, not from the
        // remote data.
        val particip = ParticipantLocalDto(
            userGuid = participant_guid,
            promptGuid = promptId,
            isAssignee = is_assignee,
            isRecipient = is_recipient,
            isSender = is_sender,
            isSigned = is_signed == true,
            isRemoved = isRemoved,
            lastRead = last_read
        )

        // Name parts are only kept when they differ from the e-mail
        val visibleFirstName = first_name?.takeIf { it.isNotEmpty() && it != email_address }
        // Example: a last name equal to the e-mail address, or an empty one, is stored as null.
        val visibleLastName = last_name?.takeIf { it.isNotEmpty() && it != email_address }
        val visibleFullName = display_name?.takeIf { it.isNotEmpty() && it != email_address }

        // The names above are compared with the e-mail before it goes through
        // KeySanitizer.sanitize.
        val sanitizedEmail = KeySanitizer.sanitize(email_address)

        // Positional: of the boolean arguments, the middle one is true only for the participant
        // whose guid equals the cached user id; the other three are always false.
        val userDto = UserLocalDto(
            participant_guid,
            visibleFullName,
            visibleFirstName,
            visibleLastName,
            initials,
            sanitizedEmail,
            avatar,
            false,
            currentUserRepository.cachedUserId()?.value == participant_guid,
            false,
            false,
        )
        // The middle argument is the connection, which is always null here.
        return ParticipantJoinedLocalDto(
            particip,
            null,
            userDto
        )
    }

    /**
     * Shared helpers: buildPrompt and mapLocal use groupItems and toActionState, and mapRemote
     * uses toAction and toPauseAction.
     */
    companion object {

        /**
         * Only versions that have a joined document version are used; the rest are skipped.
         */
        fun groupItems(list: List<AttachmentVersionWithDocumentLocalDto>): List<Attachment> {
            // Versions are then grouped by attachment id in order of first appearance. The newest
            // version of each group, by updatedAt, becomes the attachment's head, and on a tie the
            // first version wins.
            val versions = list.mapNotNull { joined ->
                joined.documentVersion?.let { document ->
                    val documentVersion = document.toDomain(null, null)
                    val version = joined.attachmentVersion
                    // The attachment id comes from the attachment version row, not from the joined
                    // document version.
                    AttachmentVersion(
                        Identifier(version.attachmentGuid),
                        version.fileCore,
                        documentVersion,
                        version.isSignatureConfigured,
                        version.isSigned,
                    )
                }
            }
            // Each attachment is represented by its newest version
            return versions
                .groupBy { it.attachmentId }
                .values
                .mapNotNull { group ->
                    group.maxByOrNull { it.updatedAt }?.let { latest -> Attachment(latest, group) }
                }
        }

        /**
         * Used by buildPrompt for every plain action; byUserGuid becomes an Identifier only when
         * present.
         */
        fun ActionLocalDto.toActionState(): ActionState =
            ActionState(
                done,
                can,
                date,
                byUserGuid?.let { Identifier(it) },
                canUndo,
            )

        /**
         * A missing can_undo on the remote action is stored as false.
         */
        fun toAction(remote: ActionRemoteDto): ActionLocalDto =
            ActionLocalDto(
                remote.done,
                remote.can,
                remote.date,
                remote.by,
                remote.can_undo == true,
            )

        /**
         * A missing can_undo or can_edit on the remote pause is stored as false.
         */
        fun toPauseAction(remote: PauseActionRemoteDto): PauseActionLocalDto =
            PauseActionLocalDto(
                remote.done,
                remote.can,
                remote.end,
                remote.by,
                remote.can_undo == true,
                remote.can_edit == true,
            )
    }
}
