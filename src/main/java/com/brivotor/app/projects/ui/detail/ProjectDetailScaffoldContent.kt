/*
 * Renders the project detail scaffold body by wrapping the view state in StateContentView, padded
 * by the scaffold insets. It forwards the view data and all caller-supplied callbacks unchanged to
 * ProjectDetailSection. The class only stores the state and callbacks it is given.
 */
package com.brivotor.app.projects.ui.detail

import identifiers.Identifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.views.ViewState
import app.photo.StateContentView
import app.projects.detail.ProjectDetailViewData
import com.brivotor.app.prompts.ui.actions.PromptAction
import java.util.UUID

internal class ProjectDetailScaffoldContent(private val state: ViewState<ProjectDetailViewData>, private val onNavigateBack: () -> Unit, private val onOpenPrompts: () -> Unit, private val onOpenDocuments: () -> Unit, private val onDocumentClick: (Identifier<Connection, UUID>) -> Unit, private val onEvent: (DocumentCellViewData) -> Unit, private val onPromptClick: (Identifier<Prompt, UUID>) -> Unit, private val onPromptAction: (Identifier<Prompt, UUID>, PromptAction) -> Unit, private val onPromptRelated: (Identifier<Prompt, UUID>, PromptActionType) -> Unit, private val onErrorMessage: (String) -> Unit) {
  @Composable
  operator fun invoke(padding: PaddingValues) {
    // Inside the lambda, state is the lambda's own parameter, shadowing the field, and
    // stateModifier replaces the padded modifier for the section.
    StateContentView(state = state, modifier = Modifier.padding(padding)) { state, stateModifier ->
      ProjectDetailSection(viewData = state.viewData, onNavigateBack = onNavigateBack, onOpenPrompts = onOpenPrompts, onOpenDocuments = onOpenDocuments, onDocumentClick = onDocumentClick, onEvent = onEvent, onPromptClick = onPromptClick, onPromptAction = onPromptAction, onPromptRelated = onPromptRelated, onErrorMessage = onErrorMessage, modifier = stateModifier)
    }
  }
}
