/*
 * Renders the project info screen with Jetpack Compose. ProjectInfoScreen collects the view
 * model's state and passes it to ProjectInfoStateContent. That function wraps a Scaffold whose top
 * bar sends the up and edit clicks back to the caller and view model. ProjectInfoView lays out
 * labelled value cards in a scrolling column and hands any pending event to HandleEvents, which
 * passes it to the view model and opens the project editor for an edit event.
 * ProjectRelationContent draws one relation as an icon followed by its label.
 */
package com.brivotor.app.projects.ui.info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import projects.ui.info.ProjectInfoBody
import projects.ui.info.ProjectInfoContents
import projects.ui.info.ProjectInfoViewData
import projects.ui.info.ProjectRelationViewData
import com.brivotor.android.getbusy.R
import com.brivotor.app.projects.ui.creation.ProjectCreationActivity
import app.theme2.ThemeVariant
import app.theme2.ThemedContent
import app.theme2.AppThemeColors.dimmedColor
import components.WorkiroTopAppBar
import app.util.findActivity
import app.views.ViewState
import app.photo.StateContentView as ViewStateContent

/**
 * Shows one field value in a full-width card, inset 16dp on each side, with the same 10dp corner
 * shape as the relations card below.
 */
@Composable
internal fun ProjectInfoValueText(text: String, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
    ) {
        Text(text = text, modifier = Modifier.padding(horizontal = 13.dp, vertical = 11.dp))
    }
}

@Composable
internal fun HandleEvents(event: ProjectInfoEvent?, onEvent: (ProjectInfoEvent) -> Unit) {
    // Without a pending event nothing is composed, so no effect is started.
    if (event == null) {
        return
    }
    val activity = LocalContext.current.findActivity()
    // If the context has no activity, the event is neither passed to onEvent nor acted on.
    if (activity != null) {
        // Keyed on the event, so the block runs once for each distinct event value; recompositions
        // with an equal event do not repeat it. onEvent runs before the editor is launched.
        LaunchedEffect(event) {
            onEvent(event)
            if (event is ProjectInfoEvent.LaunchEdit) {
                ProjectCreationActivity.Launcher.start(activity, event.projectId)
            }
        }
    }
}

@Composable
internal fun ProjectInfoScreen(
    viewModel: ProjectInfoViewModel,
    onUpClick: () -> Unit,
) {
    // The screen shows Loading(null) until the state flow emits its first value.
    val state = viewModel.outputs.state.collectAsState(initial = ViewState.Loading(null))
    ProjectInfoStateContent(
        state = state.value,
        onUpClick = onUpClick,
        onEvent = viewModel.inputs::consumeEvent,
        onEditClick = viewModel.inputs::onEditProjectClicked,
    )
}

@Composable
internal fun ProjectInfoStateContent(
    state: ViewState<ProjectInfoViewData>,
    onUpClick: () -> Unit,
    onEvent: (ProjectInfoEvent) -> Unit,
    onEditClick: () -> Unit,
) {
    // The whole screen, top bar included, is drawn in the CARDS theme variant.
    ThemedContent(theme = ThemeVariant.CARDS) {
        Scaffold(
            topBar = {
                WorkiroTopAppBar(
                    title = ProjectInfoContents.titleContent,
                    navigationIcon = {
                        IconButton(onClick = onUpClick, content = ProjectInfoContents.closeNavigationIcon)
                    },
                    actions = {
                        TextButton(onClick = onEditClick, content = ProjectInfoContents.editActionContent)
                    },
                )
            },
            content = {
                ViewStateContent(state) { state, stateModifier ->
                    ProjectInfoView(viewData = state.viewData, onEvent = onEvent, modifier = stateModifier)
                }
            },
        )
    }
}

@Composable
internal fun ProjectHeaderContent(text: String) {
    // The 24dp top padding sets each section apart from the card above it, and the 8dp bottom
    // keeps the label close to its own value.
    val modifier = Modifier.padding(start = 20.dp, end = 16.dp, top = 24.dp, bottom = 8.dp)
    val color = MaterialTheme.colors.onBackground.dimmedColor()
    val style = MaterialTheme.typography.subtitle2
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = FontWeight.Medium,
        style = style,
    )
}

@Composable
internal fun ProjectInfoView(
    viewData: ProjectInfoViewData,
    onEvent: (ProjectInfoEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is called on every recomposition, but the event's effect is keyed, so it fires only
    // when the event changes.
    HandleEvents(viewData.event, onEvent)

    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
    ) {
        // Name and created date are always shown; the description appears only when present.
        ProjectHeaderContent(text = stringResource(R.string.project_info_field_name))
        ProjectInfoValueText(text = viewData.nameText)

        // Copying the value into a local lets the null check smart-cast it to a non-null String.
        val descriptionText = viewData.descriptionText
        if (descriptionText != null) {
            ProjectHeaderContent(text = stringResource(R.string.project_info_field_description))
            ProjectInfoValueText(text = descriptionText)
        }

        ProjectHeaderContent(text = stringResource(R.string.project_info_field_created))
        ProjectInfoValueText(text = viewData.createdText)

        // Each extra property gets its own header and card, in list order; an empty list adds
        // nothing.
        for (property in viewData.properties) {
            ProjectHeaderContent(text = property.nameText)
            ProjectInfoValueText(text = property.valueText)
        }

        // With no relations the header and card are both left out.
        if (viewData.relations.isNotEmpty()) {
            // Relations
            ProjectHeaderContent(text = stringResource(R.string.project_info_field_relations))
            Card(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
            ) {
                // ProjectInfoBody receives the whole view data, not only the relations list.
                ProjectInfoBody(viewData = viewData)
            }
        }
    }
}

@Composable
internal fun ProjectRelationContent(
    relation: ProjectRelationViewData,
    modifier: Modifier = Modifier,
) {
    // The padding is added after the caller's modifier, so it sits inside any size or click area
    // that modifier sets.
    val padded = modifier.padding(horizontal = 16.dp, vertical = 10.dp)
    Row(modifier = padded, verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(id = relation.iconRes),
            contentDescription = relation.iconContentDescription,
            modifier = Modifier.size(22.dp),
            tint = MaterialTheme.colors.onSurface.dimmedColor(),
        )
        // The label fills the width left after the 22dp icon, with 16dp gaps on both sides.
        Text(
            text = relation.label,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
        )
    }
}
