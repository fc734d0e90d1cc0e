/*
 * Builds analytics events for finishing a prompt and for tapping a card's action button, turning
 * every input into string parameters. It also maps a zero-based step index to a one-based step
 * number.
 */
package app.analytics.events

import app.activity.ItemType
import app.activity.Prompt
import app.analytics2.AnalyticsEvent
import app.nav.ViewSection
import app.prompts.actions.PromptActionType
import app.prompts.model.toQueryParams
import java.util.UUID

/**
 * Counts become decimal strings. participants is the size of contactUserIds, and the IDs are
 * joined with commas, so two IDs give "id1,id2" and "2". A null assignees or internal stays a null
 * value in the map. internal true becomes "1" and false becomes "0". dueDateSet is always "0".
 */
fun buildAddPromptDoneEvent(
    promptType: ItemType,
    addedVia: ViewSection,
    contactUserIds: ArrayList<UUID>,
    assignees: Int?,
    internal: Boolean?,
    projects: Int,
    tags: Int,
    teamTags: Int,
    explicitConnections: Int,
): AnalyticsEvent =
    AnalyticsEvent(
        name = "addPromptDone_click",
        parameters =
            mapOf(
                "contactUserId" to contactUserIds.joinToString(",") { it.toString() },
                "threadType" to promptType.label,
                "addedVia" to addedVia.route,
                "participants" to contactUserIds.size.toString(),
                "assignees" to assignees?.toString(),
                "internal" to internal?.let { "${if (it) 1 else 0}" },
                "dueDateSet" to "0",
                "projects" to projects.toString(),
                "tags" to tags.toString(),
                "teamTags" to teamTags.toString(),
                "explicitConnections" to explicitConnections.toString(),
            ),
    )

/**
 * The name embeds a short tag for the action, so SIGN gives actionButton_card_list_sign_click. The
 * when is an expression and must cover every PromptActionType, so a new enum value needs a branch
 * here. All parameters come from prompt.toQueryParams().
 */
fun buildActionButtonEvent(
    prompt: Prompt,
    action: PromptActionType,
): AnalyticsEvent =
    AnalyticsEvent(
        name = "actionButton_card_list_${(
            when (action) {
                PromptActionType.PICK_UP -> "pickUp"
                PromptActionType.GIVE_UPDATE -> "giveUpdate"
                PromptActionType.SIGN -> "sign"
                PromptActionType.COMMENT -> "comment"
                PromptActionType.COMPLETE -> "complete"
                PromptActionType.ANSWER_QUESTION -> "answer"
            }
        )}_click",
        parameters = prompt.toQueryParams(),
    )

/**
 * Indices 0 through 6 map to 1 through 7. Any other value, including negatives, yields 0: 3 gives
 * 4, and 7 gives 0.
 */
fun mapStepIndex(i: Int): Int {
    val out =
        when (i) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            6 -> 7
            else -> 0
        }
    return out
}
