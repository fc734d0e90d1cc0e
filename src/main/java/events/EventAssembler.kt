package events

import app.activity.ItemType
import app.analytics.events.buildAddPromptDoneEvent
import app.analytics2.AnalyticsEvent
import app.nav.ViewSection
import java.util.UUID

/** The add-prompt event ([buildAddPromptDoneEvent]) under the name the Java toolbar listener (app/callbacks/CallbackAdapter) calls. */
fun createEvent(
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
    buildAddPromptDoneEvent(promptType, addedVia, contactUserIds, assignees, internal, projects, tags, teamTags, explicitConnections)
