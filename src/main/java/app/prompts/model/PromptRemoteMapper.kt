package app.prompts.model

import app.logging3.log
import com.brivotor.app.prompts.model.remote.dto.PromptRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.ActionRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.PauseActionRemoteDto
import app.user.CurrentUserRepository
import app.attachments.MimeTypeResolver
import app.files.FileNameResolver
import app.prompts.logging.PromptsLogging
import app.logging3.LogLevel
import app.system.KeySanitizer
import app.model.tag.TagLocalDto
import app.model.user.User
import app.local.dto.ActionLocalDto
import app.local.dto.PauseActionLocalDto
import app.local.dto.QuestionLocalDto
import app.local.dto.ReadLocalDto
import app.dto.StatusLocalDto
import app.dto.CommentLocalDto
import app.dto.CommentMetadataLocalDto
import app.dto.AttachmentLocalDto
import app.dto.AttachmentVersionJoinedLocalDto
import app.dto.AttachmentVersionLocalDto
import app.dto.CurrencyLocalDto
import app.dto.ParticipantJoinedLocalDto
import app.dto.ParticipantLocalDto
import app.dto.PromptContextLocalDto
import app.dto.PromptJoinedLocalDto
import app.dto.PromptLocalDto
import app.dto.PromptWithAttachmentsLocalDto
import app.dto.PromptWithCommentsLocalDto
import app.dto.RelatedConnectionLocalDto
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
import app.activity.NotificationType
import app.activity.StatusColorGroup
import app.activity.PromptStatus
import app.activity.PromptStatusType
import app.activity.PromptPriority
import app.activity.Currency
import app.feed.status.ActionState
import app.feed.status.PauseActionState
import app.feed.status.QuestionState
import app.feed.status.ReadState
import identifiers.Identifier
import app.connections.local.ConnectionJoinedLocalDto
import app.time.toLocalDateTime
import java.util.UUID

class PromptRemoteMapper(
    val currentUserRepository: CurrentUserRepository,
    val clockSource: AssignedToMeViewModel,
    val attachmentResolver: MimeTypeResolver,
) {

    fun toPrompt(
        prompt: PromptLocalDto,
        participants: List<ParticipantJoinedLocalDto>,
        context: PromptContextLocalDto?,
        tags: List<TagLocalDto>,
    ): Prompt {
        // Participants that fit no branch (no connection, not the current user, no user row) are
        // left out of the result rather than failing the whole prompt.
        val mappedParticipants = participants.mapNotNull { joined ->
            val currentUser = currentUserRepository.currentUser
            val connection = joined.connection
            val participantLocal = joined.participant
            val user = joined.user
            // Branch order matters: a participant joined to a connection is shown as that
            // connection even when it is the current user. The current-user check comes before the
            // plain-user fallback so the current user is never mapped as another user.
            val participantUser = if (connection != null && user != null) {
                val resolvedConnection = ConnectionJoinedLocalDto(connection, user).toConnection()
                // A connection that resolves without a user yields null here, and that participant
                // is then dropped by mapNotNull.
                resolvedConnection.user?.let { ConnectionParticipant(resolvedConnection, it) }
            } else if (currentUser != null && participantLocal.userId == currentUser.user.id.value) {
                CurrentUserParticipant(currentUser)
            } else if (user != null) {
                OtherUserParticipant(user.toProfile())
            } else {
                null
            }
            participantUser?.let {
                Participant(
                    it,
                    participantLocal.isOwner,
                    participantLocal.isSubmitter,
                    participantLocal.isRecipient,
                    participantLocal.isPinned,
                    participantLocal.isAdditional,
                    participantLocal.lastReadAt,
                )
            }
        }
        // Additional participants go in their own list; every other participant counts as regular.
        // Order inside each list follows the input.
        val (additionalParticipants, regularParticipants) = mappedParticipants.partition { it.isAdditional }

        val itemType = ItemType.fromKey(prompt.type)
        // Unknown or missing priority keys fall back to NONE, the same as "none".
        val priority = when (prompt.priority) {
            "none" -> PromptPriority.NONE
            "primary" -> PromptPriority.PRIMARY
            "secondary" -> PromptPriority.SECONDARY
            "tertiary" -> PromptPriority.TERTIARY
            else -> PromptPriority.NONE
        }

        val status = prompt.status
        // An unrecognised color group does not stop mapping; the status keeps a null color group
        // and the key is logged at debug level.
        val colorGroup = StatusColorGroup.byKey[status.colorGroup]
        if (colorGroup == null) {
            val logger = PromptsLogging.logger
            // The level check avoids building the log string when debug output is off.
            if (logger.isLoggable(LogLevel.DEBUG)) {
                logger.log(LogLevel.DEBUG, null, "[UNRECOGNISED] Unrecognised status color group: " + status.colorGroup)
            }
        }
        val promptStatus = PromptStatus(status.id, status.label, colorGroup)
        // A notification key with no match in byKey maps to null, the same as no notification.
        val notificationType = prompt.notificationType?.let { NotificationType.byKey[it] }
        val promptContext = context?.toContext()
        // An unknown status type falls back to NONE.
        val statusType = PromptStatusType.byKey[prompt.statusType] ?: PromptStatusType.NONE

        val pauseAction = prompt.pauseAction?.let {
            PauseActionState(
                it.isAvailable,
                it.isDone,
                it.date,
                it.userId?.let { id -> Identifier(id) },
                it.isPrimary,
                it.isIndefinite,
            )
        }
        val question = prompt.question?.let {
            QuestionState(it.isAvailable, it.isDone, it.userId?.let { id -> Identifier(id) })
        }
        val read = prompt.read?.let {
            ReadState(it.isAvailable, it.isDone, it.date, it.isPrimary)
        }
        val currency = prompt.estimatedValue?.let { Currency(it.code, it.symbol) }
        // Tags whose conversion returns null are dropped.
        val domainTags = tags.mapNotNull { it.toTag() }

        val mapped = Prompt(
            Identifier(prompt.id),
            itemType,
            prompt.title,
            prompt.isOwner,
            prompt.isSubmitter,
            prompt.isRecipient,
            regularParticipants,
            additionalParticipants,
            prompt.isPrivate,
            prompt.isArchived,
            prompt.isCompleted,
            prompt.createdAt,
            prompt.updatedAt,
            prompt.dueAt,
            priority,
            promptStatus,
            notificationType,
            promptContext,
            statusType,
            prompt.planUpdateAction?.toActionState(),
            prompt.planSetupAction?.toActionState(),
            prompt.acceptAction?.toActionState(),
            prompt.declineAction?.toActionState(),
            prompt.startAction?.toActionState(),
            prompt.completeAction?.toActionState(),
            prompt.approveAction?.toActionState(),
            pauseAction,
            prompt.rejectAction?.toActionState(),
            question,
            read,
            prompt.reopenAction?.toActionState(),
            prompt.cancelAction?.toActionState(),
            prompt.snoozeAction?.toActionState(),
            prompt.progress,
            currency,
            prompt.slotStartsAt,
            prompt.slotPriority,
            prompt.attachmentCount,
            domainTags,
            prompt.labels,
            prompt.metadata,
        )

        // A paused prompt whose resume date is today or earlier gets a marker label
        val labels = mapped.labels.toMutableSet()
        val clock = clockSource.clock
        val pause = mapped.pauseAction
        // The pause timestamp is turned into a calendar date in the clock's time zone before
        // comparing, so "today" follows the device zone rather than UTC. An instant late in the
        // evening UTC can land on the next local day.
        val resumeDate = pause?.date?.toLocalDateTime(clock.timeZone())?.date
        // The marker is added when the resume date is today or already past, so a pause whose date
        // slipped by while the app was closed still shows it. Only an available pause action
        // counts; a done or unavailable pause never gets the label.
        if (pause?.isAvailable == true && resumeDate != null && resumeDate <= clock.dateNow()) {
            labels.add("_ResumesToday")
        }
        // Labels pass through a set, so duplicate labels from the server are removed; their order
        // is not guaranteed to be kept.
        return mapped.copy(labels = labels.toList())
    }

    fun toPromptWithAttachments(local: PromptWithAttachmentsLocalDto): PromptWithAttachments {
        val context = local.context
        val tags = local.tags
        val prompt = toPrompt(local.prompt, local.participants, context, tags)
        val attachments = toAttachments(local.attachmentVersions)
        return PromptWithAttachments(prompt, attachments)
    }

    /**
     * Prompts of type "Unsupported" are filtered out before mapping, so callers never see them.
     */
    fun toPrompts(locals: List<PromptJoinedLocalDto>): List<Prompt> =
        locals
            .filter { it.prompt.type != "Unsupported" }
            .map { toPrompt(it.prompt, it.participants, it.context, it.tags) }

    fun toLocalPrompts(remotes: List<PromptRemoteDto>): ArrayList<PromptWithCommentsLocalDto> =
        ArrayList(remotes.map { toLocalPrompt(it) })

    fun toLocalPrompt(dto: PromptRemoteDto): PromptWithCommentsLocalDto {
        // The ownership flags on the prompt come from the entry for the cached user id. If that
        // user is not among the participants, or no id is cached, isOwner, isSubmitter and
        // isRecipient all become false.
        val currentParticipant = dto.participants.find { it.userId == currentUserRepository.cachedUserId()?.value }
        val selectedSlotId = dto.slotSelection?.slotId
        val slots = dto.slots
        // Slot time and priority are only kept when the selected slot id matches one of the listed
        // slots; a selection with no matching slot leaves both null.
        val selectedSlot = if (selectedSlotId != null && !slots.isNullOrEmpty()) {
            slots.firstOrNull { it.id == selectedSlotId }
        } else {
            null
        }

        val promptLocal = PromptLocalDto(
            id = dto.id,
            type = dto.type,
            title = dto.title,
            isOwner = currentParticipant?.isOwner == true,
            isSubmitter = currentParticipant?.isSubmitter == true,
            isRecipient = currentParticipant?.isRecipient == true,
            isPrivate = dto.isPrivate,
            isArchived = dto.isArchived,
            isCompleted = dto.isCompleted,
            createdAt = dto.createdAt,
            updatedAt = dto.updatedAt,
            dueAt = dto.dueAt,
            priority = dto.priority,
            status = StatusLocalDto(
                id = dto.status.id,
                label = dto.status.label,
                colorGroup = dto.status.colorGroup
            ),
            notificationType = null,
            lastCommentId = dto.lastComment?.id,
            statusType = dto.statusType,
            planUpdateAction = dto.planUpdateAction?.toActionLocal(),
            planSetupAction = dto.planSetupAction?.toActionLocal(),
            acceptAction = dto.acceptAction?.toActionLocal(),
            declineAction = dto.declineAction?.toActionLocal(),
            startAction = dto.startAction?.toActionLocal(),
            completeAction = dto.completeAction?.toActionLocal(),
            approveAction = dto.approveAction?.toActionLocal(),
            pauseAction = dto.pauseAction?.toPauseActionLocal(),
            rejectAction = dto.rejectAction?.toActionLocal(),
            question = dto.question?.let {
                QuestionLocalDto(
                    isAvailable = it.isAvailable,
                    isDone = it.isDone,
                    userId = it.userId
                )
            },
            read = dto.read?.let {
                ReadLocalDto(
                    isAvailable = it.isAvailable,
                    isDone = it.isDone,
                    date = it.date,
                    userId = it.userId,
                    isPrimary = it.isPrimary == true
                )
            },
            reopenAction = dto.reopenAction?.toActionLocal(),
            cancelAction = dto.cancelAction?.toActionLocal(),
            snoozeAction = dto.snoozeAction?.toActionLocal(),
            progress = dto.progress,
            estimatedValue = dto.estimatedValue?.let {
                CurrencyLocalDto(
                    code = it.code,
                    symbol = it.symbol
                )
            },
            slotStartsAt = selectedSlot?.startsAt,
            slotPriority = selectedSlot?.priority,
            attachmentCount = dto.attachments?.size ?: 0,
            labels = dto.labels,
            metadata = dto.metadata,
        )

        // Convert participants to separate local DTOs and connect them to users
        val allParticipants = arrayListOf<ParticipantJoinedLocalDto>()
        val joinedParticipants = dto.participants
            .map { participant ->
                participant.toJoinedLocal(
                    promptId = promptLocal.id,
                    isAdditional = false,
                )
            }
        val additionalParticipants = dto.additionalParticipants
            ?.map {
                it.toJoinedLocal(
                    promptId = promptLocal.id,
                    isAdditional = true,
                )
            }
            ?: emptyList()

        // Additional participants are added before regular ones. toPrompt partitions on
        // isAdditional, so this order does not change its output.
        allParticipants.addAll(additionalParticipants)
        allParticipants.addAll(joinedParticipants)

        // Convert comments to separate local DTOs
        val comments = arrayListOf<CommentLocalDto>()
        // Each comment's position is its index in the server list, which keeps the received order
        // once stored.
        dto.comments.forEachIndexed { index, commentDto ->
            comments.add(
                CommentLocalDto(
                    id = commentDto.id,
                    promptId = promptLocal.id,
                    text = commentDto.text,
                    richText = commentDto.richText,
                    createdAt = commentDto.createdAt,
                    creatorId = commentDto.creatorId,
                    replyToId = commentDto.replyToId,
                    isEdited = commentDto.isEdited,
                    isDeleted = commentDto.isDeleted,
                    editedAt = commentDto.editedAt,
                    deletedAt = commentDto.deletedAt,
                    position = index,
                    metadata = commentDto.metadata?.let { metadata ->
                        CommentMetadataLocalDto(
                            userIds = metadata.userIds,
                            attachmentIds = metadata.attachmentIds
                        )
                    }
                )
            )
        }

        // Convert attachments to separate local DTOs
        val attachments = dto.attachments?.map { attachmentDto ->
            // Convert versions first
            val convertVersions = attachmentDto.versions?.map { versionDto ->
                AttachmentVersionLocalDto(
                    id = versionDto.id,
                    versionId = versionDto.versionId,
                    fileId = versionDto.fileId,
                    fileName = versionDto.fileName,
                    promptId = promptLocal.id,
                    isDeleted = versionDto.isDeleted == true,
                    isExpired = versionDto.isExpired == true,
                    thumbnail = null,
                    createdAt = versionDto.createdAt
                )
            } ?: listOf()

            // Each version is also converted to a document version with a dot-prefixed extension.
            // Deleted and expired both count as the single removed flag here. For example,
            // extension "pdf" becomes ".pdf".
            val convertVersions2 = attachmentDto.versions?.map { versionDto ->
                val ext = ".${versionDto.extension}"
                val localeFileName = FileNameResolver.resolve(versionDto, attachmentResolver).fileName
                DocumentVersionLocalDto(
                    versionDto.fileId,
                    versionDto.versionId,
                    versionDto.fileName,
                    versionDto.fileName,
                    ext,
                    versionDto.mimeType,
                    versionDto.fileName,
                    versionDto.size,
                    localeFileName,
                    versionDto.createdAt,
                    versionDto.createdBy,
                    versionDto.isDeleted == true || versionDto.isExpired == true,
                    listOf(),
                    mapOf()
                )
            } ?: listOf()

            // Find the latest version
            val latestVersion = convertVersions
                .maxByOrNull { it.createdAt }

            // Create the attachment item
            val attachment = (latestVersion?.versionId)?.let {
                DocumentLocalDto(
                    attachmentDto.id,
                    it
                )
            }

            AttachmentLocalDto(
                attachment = attachment,
                versions = convertVersions,
                documentVersions = convertVersions2,
            )
        } ?: emptyList()

        val relatedPromptIds = dto.relatedPromptIds
            ?.map { RelatedConnectionLocalDto(relatedId = it, promptId = promptLocal.id) }
            ?: emptyList()

        val tags = dto.tags?.map { it.mapToLocal() } ?: emptyList()

        return PromptWithCommentsLocalDto(
            prompt = promptLocal,
            participants = allParticipants,
            comments = comments,
            attachments = attachments,
            relatedPrompts = relatedPromptIds,
            tags = tags
        )
    }

    fun PromptRemoteDto.Participant.toJoinedLocal(
        promptId: UUID,
        isAdditional: Boolean,
    ): ParticipantJoinedLocalDto {

        val particip = ParticipantLocalDto(
            userId = userId,
            promptId = promptId,
            isOwner = isOwner,
            isSubmitter = isSubmitter,
            isRecipient = isRecipient,
            isPinned = isPinned == true,
            isAdditional = isAdditional,
            lastReadAt = lastReadAt
        )

        // Name parts are only kept when they differ from the e-mail
        val visibleFirstName = firstName?.takeIf { it.isNotEmpty() && it != email }
        val visibleLastName = lastName?.takeIf { it.isNotEmpty() && it != email }
        val visibleFullName = fullName?.takeIf { it.isNotEmpty() && it != email }

        // The e-mail goes through KeySanitizer before it is stored on the user.
        val sanitizedEmail = KeySanitizer.sanitize(email)

        val userDto = User(
            userId,
            visibleFirstName,
            visibleLastName,
            visibleFullName,
            username,
            sanitizedEmail,
            avatarUrl,
            false,
            currentUserRepository.cachedUserId()?.value == userId,
            false,
            false,
        )
        // A participant built from a remote DTO never carries a connection; the connection slot is
        // always null.
        return ParticipantJoinedLocalDto(
            particip,
            null,
            userDto
        )
    }

    companion object {

        /**
         * Only versions that have a joined document are used; the rest are skipped.
         */
        fun toAttachments(list: List<AttachmentVersionJoinedLocalDto>): List<Attachment> {
            val versions = list.mapNotNull { joined ->
                joined.document?.let { document ->
                    val documentVersion = document.toDocumentVersion(null, null)
                    val version = joined.version
                    AttachmentVersion(
                        Identifier(version.id),
                        version.fileName,
                        documentVersion,
                        version.isDeleted,
                        version.isExpired,
                    )
                }
            }
            // Each attachment is represented by its newest version
            return versions
                .groupBy { it.attachmentId }
                .values
                .mapNotNull { group ->
                    group.maxByOrNull { it.document.createdAt }?.let { latest -> Attachment(latest, group) }
                }
        }

        fun ActionLocalDto.toActionState(): ActionState =
            ActionState(
                isAvailable,
                isDone,
                date,
                userId?.let { Identifier(it) },
                isPrimary,
            )

        /**
         * A missing isPrimary on the remote action is stored as false.
         */
        fun ActionRemoteDto.toActionLocal(): ActionLocalDto =
            ActionLocalDto(
                isAvailable,
                isDone,
                date,
                userId,
                isPrimary == true,
            )

        /**
         * A missing isPrimary or isIndefinite on the remote pause is stored as false.
         */
        fun PauseActionRemoteDto.toPauseActionLocal(): PauseActionLocalDto =
            PauseActionLocalDto(
                isAvailable,
                isDone,
                date,
                userId,
                isPrimary == true,
                isIndefinite == true,
            )
    }
}
