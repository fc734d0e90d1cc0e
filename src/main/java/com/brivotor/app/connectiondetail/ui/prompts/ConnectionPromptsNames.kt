/*
 * Mostly one-line delegations, with three entries doing real work. toViewState builds the
 * unsearched presenting state: an empty list fills the empty message and hides search, and filters
 * are always hidden. errorViewState logs a failure and maps it to the error state. start opens the
 * tag filters screen with the connection id, team mode and tag hierarchy as extras.
 */
package com.brivotor.app.connectiondetail.ui.prompts

import android.app.Activity
import android.content.Intent
import app.activity.Prompt
import app.connectiondetail.ConnectionDetailVisibilityMode
import app.connections.model.Connection
import app.logging3.logError
import app.prompts.cell.PromptCompactCellViewData
import app.prompts.cell.PromptMapper
import app.resources2.ResourceProvider
import app.tags.flow.Tag
import app.tags.flow.TagHierarchy
import app.util.putUuidExtra
import app.views.ViewState
import com.brivotor.android.getbusy.R
import com.brivotor.app.connectiondetail.ui.prompts.filters.ConnectionPromptsFiltersActivity
import connection.ConnectionDetailLogs.connectionDetailLogger
import events.EventChannel
import extensions.android.putEnumExtra
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/*
 * The names under which the connection prompts screen and its view model call their helpers.
 */

internal val ConnectionPromptsDependencies.resources: ResourceProvider get() = resourceProvider

/** The prompt as a compact list cell, with the default options. */
fun PromptMapper.Companion.mapListItemDefault(mapper: PromptMapper, prompt: Prompt): PromptCompactCellViewData =
    mapper.mapListItemDefault(prompt)

/** The toolbar of the screen: the current tag's label or the screen title. */
internal fun ConnectionPromptsDependencies.toolbarViewData(
    configuration: ConnectionPromptsViewModel.Configuration,
    connection: Connection,
    allTags: List<Tag>,
): ToolbarViewData = MapToolbarReference(this)(configuration, connection, allTags)

/** The prompts as the list shows them, unsearched (an empty-state message when there are none). */
internal fun PromptMapper.toViewState(prompts: List<Prompt>): ViewState<ConnectionPromptsViewData> =
    ViewState.Presenting(
        ConnectionPromptsViewData(
            emptyStateMessage = if (prompts.isEmpty()) resources.getString(R.string.prompts_empty_state) else null,
            promptCells = prompts.map(::mapListItemDefault),
            isSearchVisible = prompts.isNotEmpty(),
            isFiltersVisible = false,
        )
    )

/** The error state of a failed prompt list (logged). */
internal fun ResourceProvider.errorViewState(error: Throwable): ViewState<ConnectionPromptsViewData> {
    // Logs each time the state is built, so every failure that reaches the list is recorded once
    // per call.
    connectionDetailLogger.logError(error) { "Failed to observe prompts for connection" }
    // Whatever the cause, the screen shows the same connection load message; the error's own text
    // is not shown.
    return ViewState.Error(message = getString(R.string.connection_detail_error_message_connection_load_issues))
}

/** The events as a flow for the screen to collect. */
internal val <T> EventChannel<T>.events: Flow<T> get() = flow

/** Opens the tag filters of a connection's prompts, with the extras the filters screen reads. */
fun ConnectionPromptsFiltersActivity.Companion.start(
    activity: Activity,
    connectionId: Identifier<*, UUID>,
    teamMode: ConnectionDetailVisibilityMode,
    tagHierarchy: TagHierarchy?,
) {
    // The three key strings below are the contract with the filters screen, and renaming one here
    // alone breaks that hand-over.
    val intent = Intent(activity, ConnectionPromptsFiltersActivity::class.java)
    // The id goes in as a UUID whatever its first type parameter, since connectionId is
    // Identifier<*, UUID>.
    intent.putUuidExtra("connectionId", connectionId)
    intent.putEnumExtra("teamMode", teamMode)
    intent.putExtra("tagHierarchy", tagHierarchy)
    activity.startActivity(intent)
}
