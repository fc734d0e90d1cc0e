/*
 * Thin composables and aliases that the project detail UI calls by its own names, forwarding to
 * the shared project and prompt components. ProjectDetailTopBar renames every callback onto
 * ProjectDetailBody's parameters, so each of its callbacks reaches the menu entry given by the
 * mapping below, not by the parameter name. PromptCell and the avatar id pass straight through.
 * The divider colour is the surface's content colour at 12% alpha, so it follows light and dark
 * themes.
 */
package com.brivotor.app.projects.ui.detail

import androidx.compose.material.Colors
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.activity.Prompt
import app.connection.avatar.ConnectionAvatarViewData
import app.connectiondetail.documents2.DocumentSourceType
import app.connections.model.Connection
import app.projects.detail.ProjectDetailLambdas
import app.projects.detail.ProjectDetailToolbarViewData
import app.prompts.actions.CardAction
import app.prompts.cell.PromptCard
import app.prompts.cell.PromptCellViewData
import com.brivotor.app.prompts.ui.actions.StatusControlAction
import identifiers.Identifier
import java.util.UUID

// The composables the project detail screen is built from, under the names its UI calls them by.

/**
 * The top bar: back, the create menu (task, note, or a document from a source) for an active
 * project, and the overflow menu with edit and the status actions of the project.
 */
@Composable
fun ProjectDetailTopBar(
    viewData: ProjectDetailToolbarViewData,
    onUpClick: () -> Unit,
    onNewTaskClick: () -> Unit,
    onNewNoteClick: () -> Unit,
    onNewDocumentClick: (DocumentSourceType) -> Unit,
    onEditClick: () -> Unit,
    onArchiveClick: () -> Unit,
    onCancelClick: () -> Unit,
    onUnarchiveClick: () -> Unit,
    onUncancelClick: () -> Unit,
) = ProjectDetailBody(
    onBack = onUpClick,
    toolbarData = viewData,
    // The overflow menu's edit entry reports through its dismiss callback.
    onMenuDismissed = onEditClick,
    onCreatePrompt = onNewTaskClick,
    onAddDocuments = onNewNoteClick,
    onSourceSelected = onNewDocumentClick,
    // The status entries in the menu's order: archive, cancel, unarchive, uncancel.
    onEdit = onArchiveClick,
    onDelete = onCancelClick,
    onShare = onUnarchiveClick,
    onSearch = onUncancelClick,
)

/** The top bar's back button. */
@Composable
fun ProjectDetailTopAppBarContent(onBack: () -> Unit) {
    // The icon comes from a shared lambda, so the back button looks the same as on other screens
    // that use it.
    IconButton(onClick = onBack, content = ProjectDetailLambdas.backButtonIconLambda)
}

/** A prompt of the project as a card: tap to open, with its status and card actions. */
@Composable
fun PromptCell(
    viewData: PromptCellViewData,
    onClick: (Identifier<Prompt, UUID>) -> Unit,
    onStatusActionClick: (Identifier<Prompt, UUID>, StatusControlAction) -> Unit,
    onCardActionClick: (Identifier<Prompt, UUID>, CardAction) -> Unit,
) = PromptCard(viewData, onClick, onStatusActionClick, onCardActionClick)

/** The avatar's connection. */
val ConnectionAvatarViewData.id: Identifier<Connection, UUID> get() = connectionId

/** Thin separators: the content colour at Material's divider alpha. */
val Colors.divider: Color get() = onSurface.copy(alpha = 0.12f)

/** The builder of the upload progress dialog. */
typealias DialogBuilder = dialogs.AppDialogBuilder

/** Gives the dialog a progress bar under its message. */
fun dialogs.AppDialogBuilder.showProgress(): dialogs.AppDialogBuilder = setProgressView()
