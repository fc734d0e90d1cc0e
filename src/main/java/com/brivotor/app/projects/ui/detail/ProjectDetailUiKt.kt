/*
 * Builds the project detail screen in Compose from one view model. ProjectDetailUi collects the
 * view model's top bar and UI state flows, turns its inputs into callbacks and hands everything to
 * ProjectDetailCards, which holds no view model and only passes state and lambdas down.
 * ProjectDetailCards first sends any pending navigation action through HandleNavigation, then
 * draws a themed Scaffold with the top bar, a lazy list of project content and an optional
 * progress overlay. Navigation goes back out through a callback that also resets the view model's
 * state, so an action is passed on and then cleared.
 */
package com.brivotor.app.projects.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.brivotor.android.getbusy.R
import app.connectiondetail.documents2.DocumentCellViewData
import app.prompts.actions.CardAction
import com.brivotor.app.prompts.ui.actions.StatusControlAction
import identifiers.Identifier
import kotlinx.collections.immutable.ImmutableList
import java.util.UUID
import app.activity.Prompt as PromptAction
import app.connection.avatar.ConnectionAvatarViewData
import app.connectiondetail.documents2.DocumentSourceType
import app.connections.model.Connection
import app.photo.AlertCallbacks
import app.photo.AlertDialogContent
import app.photo.AvatarImage as Avatar
import app.projects.detail.ProjectDetailViewData
import app.theme2.ThemeVariant as AppThemeStyle
import app.views.RepeatOnLifecycle as RepeatOnLifecycleEffect
import app.views.ViewState
import components.LoadingOverlay as ProgressOverlay
import theme.AppTheme
import theme.mediumEmphasis

/**
 * Stateful entry point that binds the view model to the stateless ProjectDetailCards; the outer
 * navigation and click lambdas are passed through unchanged.
 */
@Composable
fun ProjectDetailUi(
    viewModel: ProjectDetailViewModel,
    onUpClick: () -> Unit,
    onPromptsNavigationClick: () -> Unit,
    onDocumentsNavigationClick: () -> Unit,
    onInfoNavigationClick: () -> Unit,
    onNewDocumentClick: (DocumentSourceType) -> Unit,
    onConnectionAvatarClick: (Identifier<Connection, UUID>) -> Unit,
    performNavigation: (ProjectDetailAction) -> Unit,
) {

    // Until the flow emits, the top bar gets an empty list and false, so it can draw before any
    // project data exists.
    val topBarState by viewModel.outputs.topBarState.collectAsState(
        initial = ProjectTopBarViewData(emptyList(), false)
    )
    // The Loading(null) start value carries no project data, so nothing is drawn in the content
    // area, no overlay appears and HandleNavigation receives DismissedAction until real state
    // arrives.
    val uiState by viewModel.outputs.uiState.collectAsState(initial = ViewState.Loading(null))

    // The refresh is issued inside the lifecycle effect tied to STARTED rather than directly in
    // the composable body, so recomposition alone does not trigger it.
    RepeatOnLifecycleEffect(Lifecycle.State.STARTED) {
        viewModel.inputs.refreshProject()
    }

    val inputs = viewModel.inputs
    // Wrapping each method reference in remember keyed on inputs keeps the same lambda instance
    // across recompositions; a new one is made only when the inputs object itself changes.
    val onNewTaskClick = remember(inputs) { inputs::onNewTaskClicked }
    val onNewNoteClick = remember(inputs) { inputs::onNewNoteClicked }
    val onEditClick = remember(inputs) { inputs::onEditProjectClicked }
    val onArchiveClick = remember(inputs) { inputs::onArchiveProjectClicked }
    val onUnarchiveClick = remember(inputs) { inputs::onUnarchiveProjectClicked }
    val onCancelClick = remember(inputs) { inputs::onCancelProjectClicked }
    val onUncancelClick = remember(inputs) { inputs::onUncancelProjectClicked }

    // All state and callbacks are handed to the stateless composable, which keeps
    // ProjectDetailCards usable without a view model.
    ProjectDetailCards(
        topBarState = topBarState,
        uiState = uiState,
        onUpClick = onUpClick,
        onNewTaskClick = onNewTaskClick,
        onNewNoteClick = onNewNoteClick,
        onNewDocumentClick = onNewDocumentClick,
        onEditClick = onEditClick,
        onArchiveClick = onArchiveClick,
        onUnarchiveClick = onUnarchiveClick,
        onCancelClick = onCancelClick,
        onUncancelClick = onUncancelClick,
        onConnectionAvatarClick = onConnectionAvatarClick,
        // Reset the pending action once it has been handed over
        performNavigation = { state -> performNavigation(state); viewModel.inputs.setStateDefault() },
        onPromptsNavigationClick = onPromptsNavigationClick,
        onDocumentsNavigationClick = onDocumentsNavigationClick,
        onInfoNavigationClick = onInfoNavigationClick,
        onDocumentCellClick = inputs::onDocumentCellClicked,
        onPromptCellClick = inputs::onPromptCellClicked,
        onPromptStatusActionClick = inputs::onPromptStatusActionClicked,
        onPromptCardActionClick = inputs::onPromptCardActionClicked,
        onAlertDismissed = inputs::onAlertDismissed
    )
}

/**
 * Turns the current navigation action into a one-off side effect.
 */
@Composable
fun HandleNavigation(
    action: ProjectDetailAction,
    performNavigation: (ProjectDetailAction) -> Unit
) {
    // A dismissed action leaves nothing to navigate to
    if (action == ProjectDetailAction.DismissedAction) return

    // Keying the effect on the action means performNavigation runs once for each distinct action
    // value, not on every recomposition. It runs again only if the action changes, for example
    // after the reset in ProjectDetailUi and a later new action.
    LaunchedEffect(action) {
        performNavigation(action)
    }
}

/**
 * Stateless screen body. It gets its data only through its parameters and reports every user event
 * through the callbacks.
 */
@Composable
fun ProjectDetailCards(
    topBarState: ProjectTopBarViewData,
    uiState: ViewState<ProjectDetailViewData>,
    onUpClick: () -> Unit,
    onNewTaskClick: () -> Unit,
    onNewNoteClick: () -> Unit,
    onNewDocumentClick: (DocumentSourceType) -> Unit,
    onEditClick: () -> Unit,
    onArchiveClick: () -> Unit,
    onUnarchiveClick: () -> Unit,
    onCancelClick: () -> Unit,
    onUncancelClick: () -> Unit,
    onConnectionAvatarClick: (Identifier<Connection, UUID>) -> Unit,
    performNavigation: (ProjectDetailAction) -> Unit,
    onPromptsNavigationClick: () -> Unit,
    onDocumentsNavigationClick: () -> Unit,
    onInfoNavigationClick: () -> Unit,
    onDocumentCellClick: (DocumentCellViewData) -> Unit,
    onPromptCellClick: (Identifier<PromptAction, UUID>) -> Unit,
    onPromptStatusActionClick: (Identifier<PromptAction, UUID>, StatusControlAction) -> Unit,
    onPromptCardActionClick: (Identifier<PromptAction, UUID>, CardAction) -> Unit,
    onAlertDismissed: (String) -> Unit,
) {
    // Called before the Scaffold so a pending action is handled on every composition. Null data
    // falls back to DismissedAction, which HandleNavigation ignores.
    HandleNavigation(
        action = uiState.data?.navigationState ?: ProjectDetailAction.DismissedAction,
        performNavigation = performNavigation
    )

    // The whole screen, overlay included, is drawn with the CARDS theme variant.
    AppTheme(AppThemeStyle.CARDS) {
        Scaffold(
            topBar = {
                ProjectDetailTopBar(
                    viewData = topBarState,
                    onUpClick = onUpClick,
                    onNewTaskClick = onNewTaskClick,
                    onNewNoteClick = onNewNoteClick,
                    onNewDocumentClick = onNewDocumentClick,
                    onEditClick = onEditClick,
                    onArchiveClick = onArchiveClick,
                    onCancelClick = onCancelClick,
                    onUnarchiveClick = onUnarchiveClick,
                    onUncancelClick = onUncancelClick
                )
            },
            content = { padding ->
                uiState.data?.let {
                    // Connects the header's three cards, in order, to the prompts, documents and
                    // info navigation callbacks, and applies the Scaffold padding so the content
                    // does not sit under the top bar.
                    ProjectDetailSection(
                        viewData = it,
                        onNavigateUp = onPromptsNavigationClick,
                        onAddDocument = onDocumentsNavigationClick,
                        onAddPrompt = onInfoNavigationClick,
                        onConnectionAvatarClick = onConnectionAvatarClick,
                        onDocumentClick = onDocumentCellClick,
                        onPromptClick = onPromptCellClick,
                        onPromptStatusActionClick = onPromptStatusActionClick,
                        onPromptCardActionClick = onPromptCardActionClick,
                        onAlertDismissed = onAlertDismissed,
                        modifier = Modifier.padding(padding)
                    )
                }
            }
        )

        // Comparing with true treats null data and a false flag the same way: no overlay.
        if (uiState.data?.isProgressOverlayVisible == true) {
            ProgressOverlay()
        }
    }
}

/**
 * Horizontally scrolling row of 48dp circular avatars. The first list is always shown; the second
 * list follows a thin divider. Tapping any avatar in either group reports its id through the same
 * callback.
 */
@Composable
fun DocumentChipRow(
    documentCells: ImmutableList<ConnectionAvatarViewData>,
    promptCells: ImmutableList<ConnectionAvatarViewData>,
    onDocumentCellClick: (Identifier<Connection, UUID>) -> Unit,
    modifier: Modifier = Modifier
) {
    // Scroll position is remembered for as long as this row stays in composition.
    val scrollState = rememberScrollState()

    // The top padding sits outside the scroll. The horizontal padding comes after
    // horizontalScroll, so it pads the scrolled content, and the 12dp inset scrolls away with the
    // avatars.
    Row(
        modifier = modifier
            .padding(top = 24.dp)
            .horizontalScroll(scrollState)
            .padding(horizontal = 12.dp)
    ) {
        for (cell in documentCells) {
            // Clipping to CircleShape before clickable keeps the touch ripple inside the circle.
            Avatar(
                cell.avatar,
                Modifier
                    .padding(horizontal = 4.dp)
                    .size(48.dp)
                    .clip(CircleShape)
                    .clickable { onDocumentCellClick(cell.id) }
            )
        }

        // With an empty second list, neither the divider nor any extra avatars are drawn, so the
        // row holds only the first group.
        if (promptCells.isNotEmpty()) {
            // Vertical separator between the two groups of avatars
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .size(width = 0.5.dp, height = 48.dp)
                    .background(MaterialTheme.colors.divider)
            )
            // Same avatar styling and click handling as the first group, so both groups look and
            // behave alike.
            for (cell in promptCells) {
                Avatar(
                    cell.avatar,
                    Modifier
                        .padding(horizontal = 4.dp)
                        .size(48.dp)
                        .clip(CircleShape)
                        .clickable { onDocumentCellClick(cell.id) }
                )
            }
        }
    }
}

/**
 * Header block showing the project name, optional suffix and relations text, followed by a row of
 * three equal tappable cards.
 */
@Composable
fun ProjectHeader(
    viewData: ProjectDetailViewData,
    onEdit: () -> Unit,
    onArchive: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(top = 24.dp)
            .fillMaxWidth()
    ) {

        // The name may wrap to two lines. The suffix below is limited to one line.
        Text(
            text = viewData.nameLabel,
            modifier = Modifier.padding(horizontal = 16.dp),
            fontWeight = FontWeight.ExtraBold,
            maxLines = 2,
            style = MaterialTheme.typography.h5
        )
        // Each optional label is simply left out when null, so no empty space is reserved for it.
        viewData.nameSuffixLabel?.let {
            Text(
                text = it,
                modifier = Modifier.padding(horizontal = 16.dp),
                fontWeight = FontWeight.ExtraBold,
                maxLines = 1,
                style = MaterialTheme.typography.h5
            )
        }
        // Drawn in medium emphasis and a smaller style so the relations text reads as secondary to
        // the name.
        viewData.relationsLabel?.let {
            Text(
                text = it,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colors.onSurface.mediumEmphasis(),
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                style = MaterialTheme.typography.subtitle1
            )
        }

        // Each card gets weight(1f), so the three split the width left after the two 16dp gaps
        // equally.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The Int overload of RoundedCornerShape takes a percentage, so corners are 10 percent
            // of the card size, not 10dp.
            val shape = RoundedCornerShape(10)

            // Clipping to the card shape before clickable keeps the ripple inside the rounded
            // corners. Elevation 0 leaves the cards flat.
            Card(
                modifier = Modifier
                    .weight(1f)
                    .clip(shape)
                    .clickable(onClick = onEdit),
                shape = shape,
                elevation = 0.dp
            ) {
                // Tapping this card calls onEdit, which ProjectDetailSection wires to the prompts
                // navigation callback.
                Text(text = stringResource(R.string.project_detail_navigation_prompts))
            }
            Card(
                modifier = Modifier
                    .weight(1f)
                    .clip(shape)
                    .clickable(onClick = onArchive),
                shape = shape,
                elevation = 0.dp
            ) {
                // Tapping this card calls onArchive, which ProjectDetailSection wires to the
                // documents navigation callback.
                Text(text = stringResource(R.string.project_detail_navigation_documents))
            }
            Card(
                modifier = Modifier
                    .weight(1f)
                    .clip(shape)
                    .clickable(onClick = onCancel),
                shape = shape,
                elevation = 0.dp
            ) {
                // Tapping this card calls onCancel, which ProjectDetailSection wires to the info
                // navigation callback.
                Text(text = stringResource(R.string.project_detail_navigation_info))
            }
        }
    }
}

/**
 * Scrollable project content with an optional alert dialog drawn alongside the list.
 */
@Composable
fun ProjectDetailSection(
    viewData: ProjectDetailViewData,
    onNavigateUp: () -> Unit,
    onAddDocument: () -> Unit,
    onAddPrompt: () -> Unit,
    onConnectionAvatarClick: (Identifier<Connection, UUID>) -> Unit,
    onDocumentClick: (DocumentCellViewData) -> Unit,
    onPromptClick: (Identifier<PromptAction, UUID>) -> Unit,
    onPromptStatusActionClick: (Identifier<PromptAction, UUID>, StatusControlAction) -> Unit,
    onPromptCardActionClick: (Identifier<PromptAction, UUID>, CardAction) -> Unit,
    onAlertDismissed: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The header and avatar row are single items, so they scroll with the list. The 24dp bottom
    // padding leaves room after the last document.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 24.dp)
    ) {
        // The three navigation callbacks are passed to the header's card slots in order.
        item {
            ProjectHeader(
                viewData = viewData,
                onEdit = onNavigateUp,
                onArchive = onAddDocument,
                onCancel = onAddPrompt
            )
        }

        // Connections fill the first avatar group and pending connections the second. Tapping
        // either kind reports the connection id.
        item {
            DocumentChipRow(
                documentCells = viewData.connections,
                promptCells = viewData.pendingConnections,
                onDocumentCellClick = onConnectionAvatarClick
            )
        }

        // Prompts come before documents in the list. Each prompt cell gets the click,
        // status-action and card-action callbacks.
        items(viewData.prompts) { prompt ->
            PromptCell(prompt, onPromptClick, onPromptStatusActionClick, onPromptCardActionClick)
        }

        // Documents are added last. A tap reports the whole cell view data, not just an id.
        items(viewData.documents) { document ->
            DocumentCell(document, onDocumentClick)
        }
    }

    // The alert appears whenever the view data holds one. The same dismiss callback fills both of
    // the first two AlertCallbacks slots, and the third is null.
    viewData.alert?.let {
        AlertDialogContent(
            alert = it,
            callbacks = AlertCallbacks(onAlertDismissed, onAlertDismissed, null)
        )
    }
}
