/*
 * Adapts the view data constructors to the parameter names the builders pass. It also aliases
 * fields of User, PersonConnection, CurrentUserRepository and ParticipantInfo under the names the
 * builders read. ParticipantSelectionViewData is clickable when either isClickable or
 * showClickIndicator is true, and it is assignable only when isClickable is true and the
 * participant is not already selected. For example, with isClickable true and isSelected true, the
 * cell is clickable but not assignable.
 */
package com.brivotor.app.obrotia.ui.create

import app.activity.ThreadKey
import app.avatar.AvatarData
import app.connections.model.Connection
import app.connections.model.PersonConnection
import app.model.user.User
import app.user.CurrentUserRepository
import identifiers.Identifier
import people.ParticipantInfo
import viewdata.AttachmentsViewData
import viewdata.CommentInputViewData
import viewdata.ObroTiaViewData
import viewdata.ParticipantSelectionViewData
import viewdata.ParticipantsViewData
import viewdata.RelationCellViewData
import viewdata.TeamVisibility
import viewdata.TitleInputViewData
import java.util.UUID

// The creation screen's view data under the field names its builders use.

fun TitleInputViewData(show: Boolean, enabled: Boolean, text: String?): TitleInputViewData =
    TitleInputViewData(isShown = show, isInputEnabled = enabled, inputText = text)

/** [isEnabled]: the definition shows a comment here; [retainedUpdates]: the input takes typing. */
fun CommentInputViewData(text: String?, isEnabled: Boolean, retainedUpdates: Boolean): CommentInputViewData =
    CommentInputViewData(isShown = isEnabled, isInputEnabled = retainedUpdates, inputText = text)

/**
 * Renames as it passes: titleInput becomes title, attachments becomes documents and relatesTo
 * becomes relationCells; every other argument keeps its name.
 */
fun ObroTiaViewData(
    typeSelectionText: String?,
    titleInput: TitleInputViewData,
    seedCommentText: String?,
    participants: ParticipantsViewData,
    comment: CommentInputViewData,
    attachments: AttachmentsViewData,
    relatesTo: List<RelationCellViewData>,
    teamVisibility: TeamVisibility,
    showLoadingOverlay: Boolean,
): ObroTiaViewData = ObroTiaViewData(
    typeSelectionText = typeSelectionText,
    title = titleInput,
    seedCommentText = seedCommentText,
    participants = participants,
    comment = comment,
    documents = attachments,
    relationCells = relatesTo,
    teamVisibility = teamVisibility,
    showLoadingOverlay = showLoadingOverlay,
)

/**
 * A null label becomes an empty string, and typeCd becomes the icon's content description.
 */
fun RelationCellViewData(threadKey: ThreadKey, iconId: Int, typeCd: String, label: String?, removable: Boolean): RelationCellViewData =
    RelationCellViewData(type = threadKey, iconRes = iconId, iconContentDescription = typeCd, label = label.orEmpty(), isRemovable = removable)

/**
 * A participant cell: [isSelected] is the assignee; a click indicator with [isClickable] assigns,
 * [showActions] offers taking the assignment off, [showDisabledIndicator] marks someone other than
 * the current user, who can be removed.
 */
fun ParticipantSelectionViewData(
    id: Identifier<User, UUID>,
    viewData: AvatarData,
    isSelected: Boolean,
    showClickIndicator: Boolean,
    isClickable: Boolean,
    showActions: Boolean,
    showDisabledIndicator: Boolean,
): ParticipantSelectionViewData = ParticipantSelectionViewData(
    userId = id,
    avatar = viewData,
    isAssigned = isSelected,
    isClickable = isClickable || showClickIndicator,
    isAssignable = isClickable && !isSelected,
    isUnassignable = showActions,
    isRemovable = showDisabledIndicator,
)

/**
 * id and memberId both read identifier, so they always give the same value.
 */
val User.id: Identifier<User, UUID> get() = identifier

val User.memberId: Identifier<User, UUID> get() = identifier

/**
 * avatarPath under the name the builders read; it may be null.
 */
val User.avatarUrl: String? get() = avatarPath

val User.isInactive: Boolean get() = isDeactivated

/**
 * A person connection's id is its connectionId.
 */
val PersonConnection.identifier: Identifier<Connection, UUID> get() = connectionId

/** The signed-in user's id as last cached, or null before it is known. */
fun CurrentUserRepository.currentUserId(): Identifier<User, UUID>? = cachedUserId()

/** The name shown for the person: display name, else full name, else the email-based name. */
fun ParticipantInfo.displayName(): String = displayName ?: fullName ?: middleName
