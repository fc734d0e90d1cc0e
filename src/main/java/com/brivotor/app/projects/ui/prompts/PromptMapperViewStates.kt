package com.brivotor.app.projects.ui.prompts

import app.activity.Prompt
import app.prompts.cell.PromptCompactCellViewData
import app.prompts.cell.PromptMapper
import app.views.ViewState
import app.realtime.ChannelEventFlows
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import app.prompts.actions.PromptStatusActionCoordinator
import com.brivotor.app.prompts.ui.actions.PromptAction

/** The prompts as list cells, ready to show. */
internal fun PromptMapper.toViewState(prompts: List<Prompt>): ViewState<List<PromptCompactCellViewData>> =
    ViewState.Presenting(prompts.map(::mapListItemDefault))

/** Runs a status action on a prompt (the coordinator confirms, pauses or upgrades as it needs). */
internal fun PromptStatusActionCoordinator.handle(prompt: Prompt, action: PromptAction) = onStatusActionClicked(prompt, action)

/** The realtime events of one name (e.g. "PromptCreated"), as they come. */
internal fun ChannelEventFlows.observeEvents(eventName: String): Flow<String> = observe(eventName)

/** The ids of the listed prompts, to sync them. */
internal val List<Prompt>.relatedPrompts: List<Identifier<Prompt, UUID>> get() = map { it.id }
