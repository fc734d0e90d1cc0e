/*
 * Turns a Prompt into view data for two cell layouts. mapPrompt builds the full card
 * PromptCellViewData and mapListItem the compact PromptCompactCellViewData, each steered by an
 * options object whose defaults the two Default methods supply. Both share formatTitle,
 * PromptIcons, the static StatusMapper colour and control-action helpers, and the subtitle
 * provider for their metadata line. The card path also works out a status text from the stacked
 * status, a comment preview, a participants line, an optional avatar and at most one action
 * button. No state is kept between calls, and resources is internal so ParticipantLabelMapper can
 * read strings through it.
 */
package app.prompts.cell

import app.activity.Importance
import app.activity.Participant
import app.activity.ParticipantComparator
import app.activity.Prompt
import app.activity.ItemType as PromptEnum
import app.activity.PromptWithDetail
import app.avatar.AvatarData
import app.view.FilterField.DATE
import app.view.FilterField.TIME
import app.view.FilterField.UNTIL_DAY
import app.prompts.actions.PromptActionBinder
import app.prompts.actions.PromptActionType.ANSWER_QUESTION
import app.prompts.actions.PromptActionType.COMMENT
import app.prompts.actions.PromptActionType.COMPLETE
import app.prompts.actions.PromptActionType.GIVE_UPDATE
import app.prompts.actions.PromptActionType.PICK_UP
import app.prompts.actions.PromptActionType.SIGN
import app.resources2.ResourceProvider
import app.time.DateTimeFormatters
import app.views.ResColor
import com.brivotor.android.getbusy.R
import app.prompts.cell.PromptFormatter as StatusMapper
import com.brivotor.app.pelteren.ui.comments.CommentsDependencies
import java.text.NumberFormat
import java.util.Currency
import kotlin.math.max
import org.threeten.bp.LocalDateTime

class PromptMapper(
    private val statusMapper: StatusMapper,
    private val actionMapper: PromptActionBinder,
    private val commentMapper: CommentsDependencies,
    private val recipientNames: PromptSubtitleProvider,
    internal val resources: ResourceProvider,
) {
    /**
     * Uses default card options; mapListItemDefault does the same for the compact cell.
     */
    fun mapPromptDefault(prompt: Prompt) =
        mapPrompt(
            prompt,
            PromptCellMappingOptions(),
        )

    fun mapListItemDefault(prompt: Prompt) =
        mapListItem(
            prompt,
            PromptCompactCellMappingOptions(),
        )

    fun mapPrompt(
        prompt: Prompt,
        mappingOptions: PromptCellMappingOptions,
    ): PromptCellViewData {
        // The card comment is rendered by the mapper registered for its type, or by
        // commentsProcessor when none is registered. The prompt is wrapped in a PromptWithDetail
        // with three empty lists, and 0 is passed as the last argument.
        val comment =
            prompt.cardComment?.let { comment ->
                val pelteRen = PromptWithDetail(prompt, emptyList(), emptyList(), emptyList())
                (
                    commentMapper.commentMappers[comment.type]
                        ?: commentMapper.commentsProcessor
                ).textForItem(comment, pelteRen, 0)
            }

        val id = prompt.promptId
        val title = formatTitle(prompt)
        val icon = PromptIcons.getPromptIconRes(prompt)
        val statusColor = StatusMapper.statusColor(prompt)

        val stackedStatus = prompt.stackedStatus
        val transientState = stackedStatus.transientState
        // Keys build on the transient state name, so Paused gives
        // StackedStatusEnum.transientState.Paused, and the branches below append suffixes such as
        // Until, UntilTomorrow or NonAssignee.
        val transientStateKey = "StackedStatusEnum.transientState.$transientState"
        // If the transient branch yields null, the run block falls back to the terminal state and
        // ends in orEmpty, so status is never null. This happens when a pause has no end, or when
        // textFor has no text for the key.
        val status =
            (
                if (transientState == "Paused") {
                    val endDate = prompt.pause?.end
                    if (endDate != null) {
                        with(statusMapper.appLogger) {
                            // The pause end instant is moved into the date service's zone before
                            // comparing, so today and tomorrow follow that zone's calendar days.
                            val roomZoneId = dateService.zoneId()
                            val zonedDate = LocalDateTime.ofInstant(endDate, roomZoneId)
                            val pausedDate = zonedDate.toLocalDate()

                            // Branches are tried in order and the first match applies. If today is
                            // the 10th, an end on the 10th takes the time branch and the 11th the
                            // tomorrow branch. The 12th to the 16th are below the 17th and take
                            // the day formatter, and the 17th onward takes shortDate.
                            when {
                                pausedDate == dateService.dateNow() -> {
                                    val formattedTime = DateTimeFormatters.time.format(zonedDate)
                                    // The abbreviated form looks up a localized template and
                                    // passes the time as UNTIL_DAY; the full form shows only the
                                    // bare time.
                                    if (mappingOptions.abbreviatedStatus) {
                                        localization.findValue(
                                            "${transientStateKey}Until",
                                            mapOf(UNTIL_DAY to formattedTime),
                                        )
                                    } else {
                                        formattedTime
                                    }
                                }

                                pausedDate == dateService.dateNow().plusDays(1L) -> {
                                    if (mappingOptions.abbreviatedStatus) {
                                        localization.findValue("${transientStateKey}UntilTomorrow", emptyMap())
                                    } else {
                                        val formattedTime = DateTimeFormatters.time.format(zonedDate)
                                        resources.getString(R.string.date_at_time, resources.getString(R.string.date_tomorrow), formattedTime)
                                    }
                                }

                                pausedDate < dateService.dateNow().plusWeeks(1L) -> {
                                    val formattedDate = DateTimeFormatters.day.format(zonedDate)
                                    if (mappingOptions.abbreviatedStatus) {
                                        localization.findValue(
                                            "${transientStateKey}Until",
                                            mapOf(UNTIL_DAY to formattedDate),
                                        )
                                    } else {
                                        val formattedTime = DateTimeFormatters.time.format(zonedDate)
                                        resources.getString(R.string.date_at_time, formattedDate, formattedTime)
                                    }
                                }

                                else -> {
                                    val formattedDate = DateTimeFormatters.shortDate.format(zonedDate)
                                    if (mappingOptions.abbreviatedStatus) {
                                        localization.findValue(
                                            "${transientStateKey}Until",
                                            mapOf(UNTIL_DAY to formattedDate),
                                        )
                                    } else {
                                        val formattedTime = DateTimeFormatters.time.format(zonedDate)
                                        resources.getString(R.string.date_at_time, formattedDate, formattedTime)
                                    }
                                }
                            }
                        }
                    } else {
                        null
                    }
                } else if (transientState == "TaskProposedRecipient") {
                    // Recipients who are not the assignee get a separate key
                    val stateKey =
                        when {
                            prompt.isRecipient && !prompt.isAssignee -> "${transientStateKey}NonAssignee"
                            else -> transientStateKey
                        }
                    statusMapper.textFor(stateKey, prompt, emptyMap())
                } else {
                    statusMapper.textFor(transientStateKey, prompt, emptyMap())
                }
            ) ?: run {
                val terminalStateKey = "StackedStatusEnum.terminalState.${stackedStatus.terminalState}"
                // EventAccepted is the only terminal state given arguments: the date and time of
                // the selected slot. Each one is null when no slot range is selected.
                if (stackedStatus.terminalState == "EventAccepted") {
                    val date = prompt.getSelectedSlotRange()?.let { DateTimeFormatters.date.format(it) }
                    val time = prompt.getSelectedSlotRange()?.let { DateTimeFormatters.time.format(it) }
                    statusMapper.textFor(
                        terminalStateKey,
                        prompt,
                        mapOf(DATE to date, TIME to time),
                    ).orEmpty()
                } else {
                    statusMapper.textFor(terminalStateKey, prompt, emptyMap()).orEmpty()
                }
            }
        val statusControlActions = StatusMapper.statusControlActions(prompt)

        val auxiliarySubtitle = recipientNames.subtitleFor(prompt, mappingOptions.metadataType)

        val participantsTitle =
            if (prompt.isSoloOrAllNonGroup()) {
                null
            } else {
                val (assignees, others) = prompt.participants.partition { it.isAssignee }
                val sortedAssignees = assignees.sortedWith(ParticipantComparator())
                val sortedOthers = others.sortedWith(ParticipantComparator())
                // If only one group has members, up to two of its names are listed. If both have
                // members, one name from each goes into the assignment string, others first and
                // then assignees.
                if (sortedAssignees.isEmpty()) {
                    sortedOthers.formatParticipants(2)
                } else if (sortedOthers.isEmpty()) {
                    sortedAssignees.formatParticipants(2)
                } else {
                    val otherNames = sortedOthers.formatParticipants(1)
                    val assigneeNames = sortedAssignees.formatParticipants(1)
                    resources.getString(R.string.prompt_participants_assignment, otherNames, assigneeNames)
                }
            }

        val avatar =
            if (prompt.isRecipientOrSender() && mappingOptions.isFilterView) {
                val soleCorrespondant = prompt.getSoleParticipantId()
                if (soleCorrespondant != null) {
                    with(soleCorrespondant) {
                        AvatarData(initials, avatarPath, displayName ?: emailAddress, isDeactivated)
                    }
                } else {
                    null
                }
            } else {
                null
            }

        // Highlighting needs a read state that both allows reading and reports unread chat
        // comments; a missing read state counts as false.
        val highlighted = prompt.read?.let { it.can && it.isUnreadChatComments } ?: false

        val commentText =
            comment?.let { comment ->
                if (comment.type.isChat()) {
                    resources.getString(R.string.prompt_card_chat_comment, comment.text)
                } else {
                    comment.text
                }
            }

        val action =
            when {
                !prompt.hasAction -> null
                prompt.hasQuestion() -> ANSWER_QUESTION
                prompt.nudge?.done == true && prompt.isAssignee -> COMMENT
                prompt.complete?.can == true && prompt.suggestComplete?.done == true -> COMPLETE
                prompt.isAssignable && !prompt.hasAssignedParticipant() -> PICK_UP
                prompt.sign?.can == true -> SIGN
                else -> null
            } ?: mappingOptions.extraAction?.takeUnless {
                // An extra ANSWER_QUESTION is kept only for an assignee on a prompt that is
                // neither solo nor all non-group.
                it == ANSWER_QUESTION && (!prompt.isAssignee || prompt.isSoloOrAllNonGroup())
            }
        val actionLabel =
            action?.let { actionType ->
                val stringResId =
                    when (actionType) {
                        ANSWER_QUESTION -> R.string.prompt_action_answer
                        COMMENT -> R.string.prompt_action_comment
                        COMPLETE -> R.string.prompt_action_complete
                        GIVE_UPDATE -> R.string.prompt_action_give_update
                        PICK_UP -> R.string.prompt_action_pick_up
                        SIGN -> R.string.prompt_action_sign
                    }
                // The label text is read through actionMapper.tracker, not through resources.
                PromptCellViewData.ActionButton(actionMapper.tracker.getString(stringResId), actionType)
            }

        // Clearing needs both the caller's permission through the options and the prompt's own
        // clear capability.
        val canBeCleared = mappingOptions.canClearPrompts && prompt.clear?.can == true

        return PromptCellViewData(
            id = id,
            title = title,
            iconRes = icon,
            statusColor = statusColor,
            statusText = status,
            statusControlActions = statusControlActions,
            auxiliarySubtitle = auxiliarySubtitle,
            participantsTitle = participantsTitle,
            correspondant = avatar,
            isHighlighted = highlighted,
            comment = commentText,
            actionLabel = actionLabel,
            canBeCleared = canBeCleared,
        )
    }

    fun mapListItem(
        prompt: Prompt,
        mappingOptions: PromptCompactCellMappingOptions,
    ): PromptCompactCellViewData {
        // Every importance other than MustDo counts as highlighted, which selects the status
        // colour and sets primaryHighlight. MustDo prompts get the medium-emphasis surface colour
        // instead.
        val isHighlighted = prompt.importance != Importance.MustDo
        return PromptCompactCellViewData(
            cellId = prompt.promptId.value,
            promptId = prompt.promptId,
            prefixLabel = mappingOptions.prefixLabel,
            titleText = formatTitle(prompt),
            statusIconRes = PromptIcons.getPromptIconRes(prompt),
            statusColor = if (isHighlighted) StatusMapper.statusColor(prompt) else ResColor(R.color.material_on_surface_emphasis_medium),
            statusControlActions = StatusMapper.statusControlActions(prompt),
            metadataText = recipientNames.subtitleFor(prompt, mappingOptions.metadataType),
            primaryHighlight = isHighlighted,
            showUnreadIndicator = prompt.read?.let { it.can && it.isUnreadChatComments } == true,
            canBeReordered = mappingOptions.canBeReordered,
            isDragHandleVisible = mappingOptions.isDragHandleVisible,
        )
    }

    private fun formatTitle(prompt: Prompt) =
        when (prompt.type) {
            PromptEnum.TASK, PromptEnum.NOTE -> prompt.title
            // The price is prefixed only when both the amount and the currency code are present;
            // otherwise the plain title is used. The default-locale currency formatter gets the
            // prompt's currency, and Currency.getInstance throws for a code it does not recognise.
            PromptEnum.PRICE -> {
                val value =
                    prompt.priceAmount?.let { amount ->
                        prompt.currency?.code?.let { code ->
                            NumberFormat.getCurrencyInstance().apply {
                                currency = Currency.getInstance(code)
                            }.format(amount)
                        }
                    }
                if (value != null) {
                    resources.getString(R.string.prompt_price_title, value, prompt.title)
                } else {
                    prompt.title
                }
            }

            // Signature prompts always wrap their title in a string template.
            PromptEnum.SIGNATURE -> {
                val title = prompt.title
                resources.getString(R.string.prompt_signature_title, title)
            }

            PromptEnum.EVENT, PromptEnum.UNSUPPORTED -> prompt.title
        }

    private fun List<Participant>.formatParticipants(leadingCount: Int): String {
        // trailingCount is how many participants are left out, clamped at zero. For example, five
        // participants with leadingCount 2 list two labels and pass 3 to the plus-n-others string,
        // while one participant gives 0 and only its label.
        val trailingCount = max(0, count() - leadingCount)
        // trailingParticipants holds the comma-joined labels of the first leadingCount entries,
        // each one made by ParticipantLabelMapper.
        val trailingParticipants = take(leadingCount).joinToString(", ", transform = ParticipantLabelMapper(this@PromptMapper))

        return if (trailingCount > 0) {
            resources.getString(R.string.prompt_participants_plus_n_others, trailingParticipants, trailingCount)
        } else {
            trailingParticipants
        }
    }

    companion object {
        /**
         * The number of characters of a full name that ParticipantLabelMapper keeps before it
         * appends an ellipsis.
         */
        const val ParticipantsMaxLength: Int = 20
    }
}
