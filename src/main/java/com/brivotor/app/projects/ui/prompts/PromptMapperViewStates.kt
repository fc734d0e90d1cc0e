package com.brivotor.app.projects.ui.prompts

import app.activity.Prompt
import app.prompts.cell.PromptCompactCellViewData
import app.prompts.cell.PromptMapper
import app.views.ViewState

/** The prompts as list cells, ready to show. */
internal fun PromptMapper.toViewState(prompts: List<Prompt>): ViewState<List<PromptCompactCellViewData>> =
    ViewState.Presenting(prompts.map(::mapListItemDefault))
