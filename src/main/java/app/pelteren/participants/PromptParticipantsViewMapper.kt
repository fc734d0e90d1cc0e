/*
 * Turns each prompt participant into the view data for one list cell: name label and suffix, email
 * line, avatar, assignee tick and the actions offered for that participant. Which actions appear
 * depends on whether the prompt's edit can act, whether the viewer sent the prompt, the
 * definition's assignment type and the participant's kind. The companion object also sorts
 * participants: pending ones first, then by sanitized display name and middle name.
 */
package app.pelteren.participants

import app.activity.ConnectionParticipant
import app.activity.CurrentUserParticipant
import app.activity.ItemType
import app.activity.OtherUserParticipant
import app.activity.Participant
import app.activity.Prompt
import app.avatar.AvatarData
import com.brivotor.android.getbusy.R
import app.connectioncreation.ConnectionDetails
import app.obrotia.model.ParticipantRole
import app.obrotia.model.PromptDefinition
import app.resources2.ResourceProvider
import app.system.KeySanitizer

class PromptParticipantsViewMapper(
    val stringProvider: ResourceProvider
) {
    fun buildParticipantItem(
        participant: Participant,
        prompt: Prompt,
        promptDefinition: PromptDefinition,
        isSecondaryAppearance: Boolean
    ): PromptParticipantsCellViewData {
        val userUuid = participant.uuidMapping
        val isPending = participant.isPending

        // A pending participant is labelled with the user_me string instead of its own display
        // name.
        val nameLabel = when {
            isPending -> stringProvider.getString(R.string.user_me)
            else -> participant.displayName
        }

        // Checks run in order: pending gives no suffix, then inactive, then in-team. A pending
        // participant therefore never gets the deactivated suffix.
        val nameSuffix: String?
        when {
            isPending -> nameSuffix = null
            !participant.isActive -> nameSuffix = stringProvider.getString(R.string.user_deactivated_suffix)
            participant.participant.user.isInTeam -> nameSuffix = stringProvider.getString(R.string.user_in_team_suffix)
            else -> nameSuffix = null
        }
        val isSigned = participant.isSigned
        val isAssignee = participant.isAssignee

        // A signed assignee gets the signed suffix after any earlier suffix, joined by a space.
        // For example, a deactivated signed assignee shows both suffixes. In every other case the
        // earlier suffix passes through unchanged.
        val nameSuffix2 =
            if (isSigned && isAssignee) {
                val signedSuffix = stringProvider.getString(R.string.prompt_detail_participants_signed_suffix)
                when {
                    nameSuffix != null -> "$nameSuffix $signedSuffix"
                    else -> signedSuffix
                }
            } else {
                nameSuffix
            }

        // The email line shows middleName only for a non-pending participant whose user has an
        // email.
        val emailLabel =
            when {
                isPending -> null
                participant.participant.user.email != null -> participant.middleName
                else -> null
            }

        val user = participant.participant.user
        // Secondary appearance can force the avatar to grayscale, but the OR never clears a
        // grayscale flag that is already set.
        val avatarData = AvatarData(user.initials, user.avatarPath, participant.participant.displayName.orEmpty(), user.isDeactivated)
            .let { it.copy(isGrayscale = it.isGrayscale || isSecondaryAppearance) }

        // The tick needs an assignee, more than one participant and a prompt whose type is not
        // SIGNATURE.
        val isRoleVisible =
            isAssignee && prompt.participants.size > 1 && prompt.type != ItemType.SIGNATURE

        val actions = mutableListOf<ParticipantAction>()

        val removed = participant.isRemoved

        // In selectable mode, a non-assignee's edit action carries its uuid, while the current
        // assignee's action carries null.
        if (!removed && isSelectableMode(prompt, promptDefinition) && !isAssignee) {
            actions.add(ParticipantAction.EditAssignee(participant.uuidMapping))
        } else if (!removed && isSelectableMode(prompt, promptDefinition) && isAssignee) {
            actions.add(ParticipantAction.EditAssignee(null))
        }

        val edit = prompt.edit
        // Removal needs an edit that can act, a sender viewer and a non-pending participant.
        // Unless roles are SELECTABLE, the assignee itself cannot be removed.
        if (!removed && edit != null && edit.canAct && prompt.isSender && !isPending) {
            if (promptDefinition.assignmentType == ParticipantRole.SELECTABLE || !isAssignee) {
                actions.add(ParticipantAction.RemoveUser(participant.uuidMapping))
            }
        }

        val commParticipant = participant.participant
        // A connection gets profile and connection actions keyed by connection id. The current
        // user gets neither. Another user gets a non-connection profile action and an
        // add-connection action built from its email and names.
        if (commParticipant is ConnectionParticipant) {
            val connection = commParticipant.connection
            actions.add(
                ParticipantAction.ViewProfile(
                    id = connection.connectionId
                )
            )
            actions.add(
                ParticipantAction.ViewConnection(
                    id = connection.connectionId
                )
            )
        } else if (commParticipant is CurrentUserParticipant) {
            // no-op
        } else if (commParticipant is OtherUserParticipant) {
            val participantUser = commParticipant.user
            actions.add(
                ParticipantAction.ViewNonConnectionProfile(
                    userId = participantUser.identifier
                )
            )
            actions.add(
                ParticipantAction.AddConnection(
                    details = ConnectionDetails(
                        emailAddress = participant.email,
                        firstName = participant.firstName,
                        lastName = participant.lastName,
                    ),
                )
            )
        }

        return PromptParticipantsCellViewData(
            userId = userUuid,
            nameLabel = nameLabel.orEmpty(),
            nameSuffixText = nameSuffix2,
            emailLabel = emailLabel,
            avatar = avatarData,
            isAssignmentTickVisible = isRoleVisible,
            actions = actions,
            isSecondaryAppearance = isSecondaryAppearance,
        )
    }

    /** [sortParticipants] on this list, for the view data flow. */
    fun List<Participant>.sortParticipants(): List<Participant> = Companion.sortParticipants(this)

    companion object {

        // Returns true only when the edit can act, there are at least two participants and the
        // assignment type is SELECTABLE.
        private fun isSelectableMode(prompt: Prompt, promptDefinition: PromptDefinition): Boolean {
            if (prompt.edit == null || !prompt.edit.canAct) {
                return false
            }

            if (prompt.participants.size <= 1) {
                return false
            }

            return promptDefinition.assignmentType == ParticipantRole.SELECTABLE
        }

        // False sorts before true, so pending participants come first. Ties break on the sanitized
        // display name, with null treated as empty, and then on the sanitized middle name.
        fun sortParticipants(participants: List<Participant>): List<Participant> =
            participants.sortedWith(
                compareBy(
                    { !it.isPending },
                    { KeySanitizer.sanitize(it.displayName.orEmpty()) },
                    { KeySanitizer.sanitize(it.middleName) })
            )
    }
}
