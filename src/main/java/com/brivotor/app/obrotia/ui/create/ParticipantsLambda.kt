/*
 * Turns a draft's participants into selectable rows plus an optional guiding statement. invoke
 * copies its arguments into a fresh instance and calls compute, which decides once whether
 * assignment is allowed, sorts the list and maps each participant to a row. Row state depends on
 * selectedId, and the guiding statement depends on the prompt type ordinal and on who is selected.
 */
package com.brivotor.app.obrotia.ui.create

import app.activity.BaseParticipant
import app.activity.CurrentUserParticipant
import avatar.UserAvatarViewData
import com.brivotor.android.getbusy.R
import app.prompt2.ObroTiaConfiguration
import identifiers.Identifier
import app.obrotia.model.DefinitionUsages
import app.obrotia.model.ParticipantRole
import app.obrotia.model.PromptDefinition
import app.util2.ResultKt
import viewdata.GuidingStatementViewData
import viewdata.ParticipantSelectionViewData
import viewdata.ParticipantsViewData
import app.views.AttrColor
import app.views.ResColor

internal class ParticipantsLambda(private val viewModel: ObroTiaViewModel) {
    private lateinit var draft: ObroTiaConfiguration

    private lateinit var definition: PromptDefinition

    private lateinit var participants: List<BaseParticipant>

    private var selectedId: Identifier<*, *>? = null

    suspend operator fun invoke(
        draft: ObroTiaConfiguration,
        definition: PromptDefinition,
        participants: List<BaseParticipant>,
        selectedId: Identifier<*, *>?,
    ): ParticipantsViewData {
        // Each call works on a new instance, so compute reads this call's arguments and nothing is
        // shared between calls.
        val lambda = ParticipantsLambda(viewModel)
        lambda.draft = draft
        lambda.definition = definition
        lambda.participants = participants
        lambda.selectedId = selectedId
        return lambda.compute()
    }

    private fun compute(): ParticipantsViewData {
        val usage = draft.usage()
        val currentUserIds: List<Any?> = ResultKt.fromTrimmed(viewModel.currentUserRepository.currentUserId())
        // Assignment is only offered for selectable roles whose definition allows it for this usage
        val assignable = if (definition.participantRole == ParticipantRole.SELECTABLE) {
            // Every bit of the usage mask must be in assignableUsages: with a mask of 0b0110,
            // 0b0111 passes while 0b0101 gives 0b0100 and fails. One participant alone is never
            // assignable.
            val mask = DefinitionUsages.maskOf(usage)
            (definition.assignableUsages and mask) == mask && participants.size > 1
        } else {
            false
        }
        return ParticipantsViewData(
            sorted(participants).map { it.toSelectableParticipant(assignable, currentUserIds) },
            guidingStatement(),
        )
    }

    private fun BaseParticipant.toSelectableParticipant(
        assignable: Boolean,
        currentUserIds: List<Any?>,
    ): ParticipantSelectionViewData {
        // A row is clickable only for a selectable role and only while it is not already selected;
        // removal is offered only on the selected row, and only when assignment is allowed.
        val selectable =
            definition.participantRole == ParticipantRole.SELECTABLE && selectedId != user.id
        val removable = assignable && selectedId == user.id
        // A participant that is neither a CurrentUserParticipant nor among the current user ids
        // gets the disabled indicator, which also shows the click indicator without making the row
        // clickable.
        val disabled = this !is CurrentUserParticipant && !currentUserIds.contains(user.id)

        val title = if (user.isCurrentUser) {
            viewModel.participantsValidator.stringProvider.getString(R.string.user_you)
        } else {
            user.displayName()
        }

        // With a single participant no row is marked selected, even if selectedId matches.
        return ParticipantSelectionViewData(
            id = user.id,
            viewData = UserAvatarViewData(user.avatarUrl, user.initials, title, false),
            isSelected = participants.size > 1 && selectedId == user.id,
            showClickIndicator = selectable || removable || disabled,
            isClickable = selectable,
            showActions = removable,
            showDisabledIndicator = disabled,
        )
    }

    private fun guidingStatement(): GuidingStatementViewData? {
        val usage = draft.usage()
        val validator = viewModel.participantsValidator
        // The branch follows the enum ordinal, so reordering the prompt type constants changes the
        // result; ordinals 0, 2, 3 and 5 get no statement and any ordinal above 5 throws.
        return when (definition.promptType.ordinal) {
            0, 2, 3, 5 -> null
            1 -> validator.guidingStatement(definition, usage, participants)
            // For ordinal 4 the validator's statement is used with at most one participant;
            // otherwise the text depends on who is selected.
            4 -> if (participants.size <= 1) {
                validator.guidingStatement(definition, usage, participants)
            } else {
                val stringProvider = validator.stringProvider
                when {
                    selectedId == null -> GuidingStatementViewData(
                        stringProvider.getString(R.string.prompt_creation_guiding_task_unassigned),
                        ResColor(R.color.material_on_surface_disabled),
                    )
                    // A selected id that matches no participant gives null.
                    selectedId != validator.currentUserRepository.currentUserId() ->
                        participants.firstOrNull { it.user.id == selectedId }?.let { assignee ->
                            GuidingStatementViewData(
                                stringProvider.getString(R.string.prompt_creation_guiding_task_assigned_other, assignee.displayName()),
                                AttrColor(R.attr.colorBrandActive),
                            )
                        }
                    else -> GuidingStatementViewData(
                        stringProvider.getString(R.string.prompt_creation_guiding_task_assigned_you),
                        AttrColor(R.attr.colorBrandActive),
                    )
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun sorted(
        participants: List<BaseParticipant>,
    ): List<BaseParticipant> {
        val currentParticipants =
            participants.filterIsInstance<CurrentUserParticipant>()
        val otherParticipants =
            participants.filter { participant -> participant !is CurrentUserParticipant }
        // Others keep their order and current-user entries move to the end, so [me, A, B] becomes
        // [A, B, me].
        return otherParticipants + currentParticipants
    }
}
