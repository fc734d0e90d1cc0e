package com.brivotor.app.projects.ui.prompts

import app.activity.Prompt
import app.prompts.cell.PromptCompactCellViewData
import app.prompts.cell.PromptMapper
import app.views.ViewState
import app.prompts.actions.PromptStatusActionCoordinator
import com.brivotor.app.prompts.ui.actions.PromptAction

/** The prompts as list cells, ready to show. */
internal fun PromptMapper.toViewState(prompts: List<Prompt>): ViewState<List<PromptCompactCellViewData>> =
    ViewState.Presenting(prompts.map(::mapListItemDefault))

/** Runs a status action on a prompt (the coordinator confirms, pauses or upgrades as it needs). */
internal fun PromptStatusActionCoordinator.handle(prompt: Prompt, action: PromptAction) = onStatusActionClicked(prompt, action)
