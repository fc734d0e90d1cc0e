/*
 * Callback invoked with the alert's view data once participant removal is confirmed; the view data
 * itself is not read. It first tracks a confirmParticipantRemoved_click event built from the
 * prompt's query params plus the assignee count, comma-joined contact ids and number of users.
 * Only then does it ask the inputs binder to remove those users from the prompt.
 */
package app.pelteren.participants

import app.activity.PromptWithDetail
import app.alert.AlertViewData
import app.analytics.events.contactIdAsAnalytics
import app.analytics2.AnalyticsEvent
import app.prompts.model.toQueryParams
import identifiers.Identifier
import user.User
import java.util.UUID

class RemoveParticipantHandler(
    val binder: ParticipantsViewModel.Inputs,
    val item: PromptWithDetail,
    val userIds: List<Identifier<User, UUID>>
) : (AlertViewData) -> Unit {
    override fun invoke(viewData: AlertViewData) {
        // assigneeCount may return null, in which case the assignees value in the event map is
        // null too.
        binder.outer.analyticsTracker.trackEvent(
            AnalyticsEvent(
                "confirmParticipantRemoved_click",
                item.prompt.toQueryParams() + mapOf(
                    "assignees" to binder.assigneeCount(
                        item.prompt,
                        userIds
                    )?.toString(),
                    "contactUserId" to userIds.joinToString(separator = ",", transform = contactIdAsAnalytics),
                    "participants" to userIds.size.toString()
                )
            )
        )
        binder.removeParticipants(
            prompt = item,
            userIds = userIds
        )
    }
}
