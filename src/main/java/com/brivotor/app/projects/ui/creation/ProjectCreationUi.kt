/*
 * Renders the project creation form in Compose. The screen-level composable collects the view
 * model's flows into state with initial defaults. It then passes plain values and input callbacks
 * through a themed scaffold into a scrolling column of name, description, per-property and
 * relation cards. One-off events carried in the screen state run inside an effect that either
 * opens the connection selection activity or animates the scroll, and are then reported back
 * through the consume callback. Relations are removed either by swiping a card toward the start or
 * through the card's dropdown menu, and both paths reach the same removal callback.
 */
package com.brivotor.app.projects.ui.creation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.SectionCard as ContentCard
import com.brivotor.android.getbusy.R
import app.projects.ProjectProperty
import app.projects.ConnectionRef as ProjectRelation
import app.projects.creation.ProjectNameField
import app.projects.creation.ProjectDescriptionField
import app.projects.creation.RemoveRelationContent
import app.projects.creation.RelationMenuContent
import com.brivotor.app.obrotia.ui.connections.ConnectionSelectionActivity
import identifiers.Identifier
import app.photo.AlertCallbacks
import app.photo.AlertDialogContent
import components.LoadingOverlay
import app.projects.creation.ProjectCreationViewData
import app.projects.creation.PropertyValuesMap
import app.projects.creation.ToolbarViewData
import app.util.findActivity
import app.projects.creation.TitleFieldContent
import app.cardsection.SectionItems
import projects.ui.info.ProjectRelationViewData
import app.connections.selection.ConnectionSelectionConfiguration
import app.connections.selection.ConnectionSelectionType
import app.theme2.ThemeVariant
import app.theme2.ThemedContent
import java.util.UUID

/**
 * Performs the pending event from screen state inside an effect keyed on that event object, so
 * recomposing with the same event does not run it again, while a different event restarts the
 * effect.
 */
@Composable
private fun HandleEvents(
    event: ProjectCreationEvent?,
    onEvent: (ProjectCreationEvent) -> Unit,
    scrollState: ScrollState,
) {
    // With no pending event, no effect is composed, so the effect for an event that was already
    // consumed leaves composition.
    if (event == null) return

    // Starting another activity needs an Activity. If the context does not resolve to one, the
    // event is neither performed nor reported as consumed, so it stays pending in state.
    val context = LocalContext.current.findActivity() ?: return

    LaunchedEffect(event) {
        // The event is reported as consumed only after acting on it, so clearing it from state
        // cannot cancel the navigation or scroll below while it still runs inside this effect.
        when (event) {
            is ProjectCreationEvent.AddRelatedConnections -> {
                // The selection screen receives a fixed result token, the related connection ids
                // carried by the event, and an empty participant list.
                ConnectionSelectionActivity.start(
                    context = context,
                    config = ConnectionSelectionConfiguration(
                        resultToken = "projectCreation_relatedConnectionSelection",
                        selectionType = ConnectionSelectionType.RELATED_CONNECTIONS,
                        participantUserIds = emptyList(),
                        relatedConnectionIds = event.connectionIds,
                    ),
                )
            }
            // animateScrollTo suspends until the animation ends, so the consume call below waits
            // for the scroll to finish.
            ProjectCreationEvent.ScrollToTop -> scrollState.animateScrollTo(scrollState.maxValue)
        }
        onEvent(event)
    }
}

/**
 * Bridges the view model to the stateless content: outputs are collected as Compose state, and
 * inputs are passed down as method references.
 */
@Composable
fun ProjectCreationScreen(
    viewModel: ProjectCreationViewModel,
    onUpClick: () -> Unit,
    onCompleted: () -> Unit,
) {
    val outputs = viewModel.outputs
    // These initial values are shown until each flow first emits. The toolbar starts with the
    // create label and submit disabled, so submit cannot be pressed before the view model reports.
    val toolbar by outputs.toolbarViewData.collectAsState(
        initial = ToolbarViewData(
            title = "",
            subtitle = null,
            isCloseNavigation = false,
            submitActionText = stringResource(R.string.project_creation_submit_create),
            isSubmitActionEnabled = false,
        ),
    )
    // The name flow feeds the title field, and the notes flow below feeds the description field.
    val title by outputs.nameState.collectAsState(initial = "")
    val subtitle by outputs.notesState.collectAsState(initial = "")
    val propertyValues by outputs.selectedProperties.collectAsState(initial = PropertyValuesMap(emptyMap()))
    // The default screen state has no properties, relations, alert or event, and isCompleted is
    // false, so the first frame launches no effect and shows no overlay.
    val state by outputs.screenState.collectAsState(
        initial = ProjectCreationViewData(
            properties = emptyList(),
            relations = emptyList(),
            showProgressOverlay = false,
            alert = null,
            isCompleted = false,
            event = null,
        )
    )
    ProjectCreationContent(
        viewData = toolbar,
        title = title,
        subtitle = subtitle,
        propertyValues = propertyValues,
        state = state,
        onClose = onUpClick,
        onEvent = viewModel.inputs::consumeEvent,
        onCompleted = onCompleted,
        onSubmitClick = viewModel.inputs::onSubmitClicked,
        onTitleChanged = viewModel.inputs::nameChanged,
        onSubtitleChanged = viewModel.inputs::descriptionChanged,
        onPropertyChanged = viewModel.inputs::propertyTextChanged,
        onAddRelation = viewModel.inputs::onAddRelatedConnectionClicked,
        onRelationRemoved = viewModel.inputs::onRelationRemoved,
        alertCallbacks = AlertCallbacks(
            cancelled = viewModel.inputs::onAlertDismissed,
            positiveClick = viewModel.inputs::onAlertDismissed,
            negativeClick = null,
        ),
    )
}

/**
 * Stateless layout: it only renders the values it receives and forwards user actions to the
 * callbacks.
 */
@Composable
private fun ProjectCreationContent(
    viewData: ToolbarViewData,
    title: String,
    subtitle: String,
    propertyValues: PropertyValuesMap,
    state: ProjectCreationViewData,
    onClose: () -> Unit,
    onEvent: (ProjectCreationEvent) -> Unit,
    onCompleted: () -> Unit,
    onSubmitClick: () -> Unit,
    onTitleChanged: (String) -> Unit,
    onSubtitleChanged: (String) -> Unit,
    onPropertyChanged: (Identifier<ProjectProperty, UUID>, String) -> Unit,
    onAddRelation: () -> Unit,
    onRelationRemoved: (ProjectRelation) -> Unit,
    alertCallbacks: AlertCallbacks,
) {
    // Called from an effect once when isCompleted becomes true, not on every composition pass.
    if (state.isCompleted) {
        LaunchedEffect(Unit) {
            onCompleted()
        }
    }

    ThemedContent(
        theme = ThemeVariant.CARDS,
        content = {
            Scaffold(
                topBar = {
                    ProjectCreationScreenContent(
                        state = viewData,
                        onBackClick = onClose,
                        onActionClick = onSubmitClick,
                    )
                },
                content = { _ ->
                    RelationsSection(
                        title = title,
                        subtitle = subtitle,
                        propertyValues = propertyValues,
                        state = state,
                        onEvent = onEvent,
                        onTitleChanged = onTitleChanged,
                        onSubtitleChanged = onSubtitleChanged,
                        onPropertyChanged = onPropertyChanged,
                        onAddRelation = onAddRelation,
                        onRelationRemoved = onRelationRemoved,
                        alertCallbacks = alertCallbacks,
                    )
                },
            )
            if (state.showProgressOverlay) {
                // The loading overlay is emitted after the Scaffold, and only while
                // showProgressOverlay is true.
                LoadingOverlay()
            }
        },
    )
}

/**
 * Full-width text row that acts as a button; clickable comes before padding, so the padded area is
 * also tappable.
 */
@Composable
private fun AddRelationButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(R.string.action_add_with_navigation),
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        color = MaterialTheme.colors.primary,
    )
}

/**
 * Builds the scrolling body and also hosts the event handling and the alert dialog, because both
 * depend on state held here.
 */
@Composable
private fun RelationsSection(
    title: String,
    subtitle: String,
    propertyValues: PropertyValuesMap,
    state: ProjectCreationViewData,
    onEvent: (ProjectCreationEvent) -> Unit,
    onTitleChanged: (String) -> Unit,
    onSubtitleChanged: (String) -> Unit,
    onPropertyChanged: (Identifier<ProjectProperty, UUID>, String) -> Unit,
    onAddRelation: () -> Unit,
    onRelationRemoved: (ProjectRelation) -> Unit,
    alertCallbacks: AlertCallbacks,
    modifier: Modifier = Modifier,
) {
    // The scroll state is created here and shared with HandleEvents, so a scroll triggered by an
    // event moves this column.
    val scrollState = rememberScrollState()
    // Composed on every pass, so a newly arrived event starts its effect without any user
    // interaction.
    HandleEvents(state.event, onEvent, scrollState)

    Column(modifier = modifier.fillMaxWidth().verticalScroll(scrollState)) {
        // Only the first card gets 24dp of top padding; every later card uses 16dp at start, top
        // and end.
        ContentCard(modifier = Modifier.padding(top = 24.dp).padding(horizontal = 16.dp)) {
            ProjectNameField(
                name = title,
                onNameChange = onTitleChanged,
            )
        }

        ContentCard(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
            ProjectDescriptionField(
                description = subtitle,
                onDescriptionChange = onSubtitleChanged,
            )
        }

        // One card per property from the screen state. Each card reads its current text from
        // propertyValues and reports edits together with the property's identifier.
        state.properties.forEach { property ->
            ContentCard(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
                TitleFieldContent(
                    property = property,
                    state = propertyValues,
                    onTitleChanged = onPropertyChanged,
                )
            }
        }

        // Non-clickable subheading with an icon, placed above the relations list.
        TitleFieldContent(
            painter = painterResource(R.drawable.ic_relations),
            contentDescription = null,
            text = stringResource(R.string.project_creation_relations_subhead),
            modifier = Modifier.padding(start = 20.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
        )

        // One row per relation plus a trailing "add" row
        SectionItems(
            itemCount = state.relations.size + 1,
            modifier = Modifier.padding(horizontal = 16.dp),
            itemContent = { index, _ ->
                if (index < state.relations.size) {
                    SwipeToDismissRelation(
                        relation = state.relations[index],
                        onRelationRemoved = onRelationRemoved,
                    )
                } else {
                    AddRelationButton(onClick = onAddRelation)
                }
            },
        )

        Spacer(modifier = Modifier.height(24.dp))
    }

    // The dialog stays composed while state.alert is non-null; its callbacks let the view model
    // clear the alert.
    state.alert?.let { alert ->
        AlertDialogContent(alert = alert, callbacks = alertCallbacks)
    }
}

/**
 * Wraps a relation card so that swiping it from end to start requests removal of that relation's
 * type.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SwipeToDismissRelation(
    relation: ProjectRelationViewData,
    onRelationRemoved: (ProjectRelation) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The dismiss state is remembered per relation, not per item position, so it does not carry
    // over to another relation that moves into this slot as the relations list changes.
    val dismissState = key(relation.type) { rememberDismissState() }
    // This is checked during composition. Once the swipe settles at DismissedToStart, the
    // relation's type is passed to the removal callback.
    if (dismissState.currentValue == DismissValue.DismissedToStart) {
        onRelationRemoved(relation.type)
    }

    // Only end-to-start swipes are allowed, which matches the single dismissed value checked
    // above. The background shows the removal content that reacts to the same dismiss state.
    SwipeToDismiss(
        state = dismissState,
        directions = setOf(DismissDirection.EndToStart),
        background = {
            RemoveRelationContent(
                dismissState = dismissState,
                modifier = modifier,
            )
        },
        dismissContent = {
            RelationCard(
                relation = relation,
                onRelationRemoved = onRelationRemoved,
                modifier = modifier,
            )
        },
    )
}

/**
 * Row showing the relation's icon and label. Tapping the row opens a dropdown menu anchored to the
 * top-start corner of the enclosing box.
 */
@Composable
private fun RelationCard(
    relation: ProjectRelationViewData,
    onRelationRemoved: (ProjectRelation) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The menu's open flag is local UI state that is not kept in the view model, so it resets
    // whenever the card leaves composition.
    var menuOpen by remember { mutableStateOf(false) }

    Box(modifier = modifier.fillMaxSize().wrapContentSize(Alignment.TopStart)) {
        // clickable comes before padding, so the whole padded row opens the menu.
        Row(
            modifier = Modifier
                .clickable(enabled = true, onClick = { menuOpen = true })
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = relation.iconRes),
                contentDescription = relation.iconContentDescription,
                modifier = Modifier.size(22.dp),
                tint = MaterialTheme.colors.primary,
            )
            Text(
                text = relation.label,
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                color = MaterialTheme.colors.onSurface,
            )
        }

        // Tapping outside the menu closes it. Removing a relation from the menu uses the same
        // callback as the swipe.
        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
            RelationMenuContent(
                relation = relation,
                onRemoveRelation = onRelationRemoved,
            )
        }
    }
}
