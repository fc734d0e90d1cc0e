package com.brivotor.app.connectiondetail.ui.prompts

import android.widget.TextView
import com.brivotor.android.getbusy.R
import com.brivotor.app.databinding.ActivityConnectionPromptsBinding
import com.brivotor.app.databinding.ContentConnectionPromptsBinding

/* The views of a connection's prompts screen, under the names its observer (ConnectionPromptsObserver) renders into. */

internal val ActivityConnectionPromptsBinding.toolbar get() = activityConnectionPromptsToolbar

/** The error's message, above its retry button. */
internal val ContentConnectionPromptsBinding.errorText: TextView get() = root.findViewById(R.id.contentConnectionPromptsErrorMessage)

/** All prompts with the connection (the team's with it in team mode), as the stream the prompt pieces (ConnectionViewDataFlow) read. */
internal fun app.connectiondetail.sync.ConnectionDetailRepository.allPromptsStream(
    connection: app.connections.model.Connection,
    teamMode: app.connectiondetail.ConnectionDetailVisibilityMode,
): app.connectiondetail.sync.PromptsStreamHolder =
    if (teamMode == app.connectiondetail.ConnectionDetailVisibilityMode.TEAM) promptsWithPrompts(connection) else promptsWithDocuments(connection)

/** What narrows the prompts to a tag level. */
internal val ConnectionPromptsViewModel.promptItemFactory: app.tags2.TagFilters get() = app.tags2.TagFilters

/** The prompts carrying every one of [tagIds] (all of them without any). */
internal fun app.tags2.TagFilters.buildPromptItems(
    prompts: List<app.activity.Prompt>,
    tagIds: List<identifiers.Identifier<app.tags.flow.Tag, java.util.UUID>>,
): List<app.activity.Prompt> = filter(prompts, tagIds)
