/*
 * Draws the project list screen for one connection in Compose and sends user actions back into the
 * view model. ConnectionProjectsUi collects toolbar and list state, calls refresh through the
 * lifecycle effect, and builds the callbacks. ConnectionProjectsContent lays out the toolbar and
 * list. HandleNavigation forwards a pending navigation target, and the view model's navigation
 * state is then reset to Empty. ProjectList and ProjectCell render the message or the rows.
 */
package com.brivotor.app.connectiondetail.ui.projects

import app.analytics2.AnalyticsEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import identifiers.Identifier
import app.views.RepeatOnLifecycle as RepeatOnLifecycleEffect
import app.views.ViewState
import components.EmptyMessage
import app.projects.Project
import app.projects.ui.ProjectCellViewData
import app.projects.creation.ProjectCreationConfiguration
import projectlist.ProjectListViewData
import o7.ToolbarViewData
import app.theme2.ThemeVariant
import app.theme2.ThemedContent
import theme.extended
import theme.mediumEmphasis as mutedColor
import java.util.UUID

@Composable
internal fun ConnectionProjectsUi(
    viewModel: ConnectionProjectsViewModel,
    onUpClick: () -> Unit,
    performNavigation: (ProjectsScreen) -> Unit
) {
    // Until the flow emits, the toolbar starts with its create action disabled.
    val toolbarState = viewModel.outputs.viewState
        .collectAsState(ToolbarViewData(isCreateActionEnabled = false)).value

    // The initial value is Loading(null), held until the search flow emits.
    val uiState = viewModel.outputs.searchState
        .collectAsState(ViewState.Loading(null)).value

    // Calls refresh through RepeatOnLifecycle with the STARTED state, not once at composition.
    RepeatOnLifecycleEffect(Lifecycle.State.STARTED) {
        viewModel.inputs.refresh()
    }

    // Remembered per viewModel.inputs, so the lambda is not rebuilt on each recomposition. It
    // reads projectsState only when clicked, and listOfNotNull turns a missing configuration into
    // an empty connection list.
    val createAction: () -> Unit = remember(viewModel.inputs) {
        {
            viewModel.analyticsReporter.trackEvent(
                AnalyticsEvent("addCreateProject_click", mapOf("addedVia" to "projects"))
            )
            viewModel.projectCreator.launch(
                "connectionProjects_createProject",
                ProjectCreationConfiguration(listOfNotNull(viewModel.projectsState.value?.connectionId))
            )
        }
    }
    // The stored term is trimmed, so "  abc " is kept as "abc".
    val onSearchChange: (String) -> Unit = { term -> viewModel.searchTerm.value = term.trim() }
    // Logs the click, then sets navigationState instead of navigating directly.
    val onProjectClicked: (Identifier<Project, UUID>) -> Unit = { id ->
        viewModel.analyticsReporter.trackEvent(AnalyticsEvent("viewProject_click", emptyMap()))
        viewModel.navigationState.value = ProjectsScreen.ProjectDetail(id)
    }

    // After a navigation is forwarded, navigationState is reset to Empty so the same target is not
    // handled again.
    ConnectionProjectsContent(
        toolbarState = toolbarState,
        uiState = uiState,
        onUpClick = onUpClick,
        createAction = createAction,
        onSearchChange = onSearchChange,
        onProjectClicked = onProjectClicked,
        performNavigation = { performNavigation(it); viewModel.navigationState.value = ProjectsScreen.Empty }
    )
}

@Composable
fun ConnectionProjectsContent(
    toolbarState: ToolbarViewData,
    uiState: ViewState<ProjectListViewData>,
    onUpClick: () -> Unit,
    createAction: () -> Unit,
    onSearchChange: (String) -> Unit,
    performNavigation: (ProjectsScreen) -> Unit,
    onProjectClicked: (Identifier<Project, UUID>) -> Unit
) {
    // With no data, for example while loading, the target is Empty and nothing navigates.
    HandleNavigation(uiState.data?.navigation ?: ProjectsScreen.Empty, performNavigation)

    ThemedContent(ThemeVariant.CARDS) {
        Scaffold(
            topBar = {
                ConnectionProjectsToolbar(toolbarState, uiState, onUpClick, createAction, onSearchChange)
            }
        ) { padding ->
            uiState.data?.let { data ->
                ProjectList(data, onProjectClicked, Modifier.padding(padding))
            }
        }
    }
}

@Composable
fun HandleNavigation(
    navigation: ProjectsScreen,
    performNavigation: (ProjectsScreen) -> Unit
) {
    // Returning before the LaunchedEffect means Empty never launches an effect.
    if (navigation == ProjectsScreen.Empty) return

    // Keyed on the target, so the effect runs once for each new navigation value and not on every
    // recomposition.
    LaunchedEffect(navigation) {
        performNavigation(navigation)
    }
}

@Composable
fun ProjectList(
    data: ProjectListViewData,
    onProjectClick: (Identifier<Project, UUID>) -> Unit,
    modifier: Modifier = Modifier
) {
    val message = data.message
    // A non-null message replaces the whole list, even if projects are present.
    if (message != null) {
        EmptyMessage(message)
    } else {
        LazyColumn(
            modifier = modifier,
            contentPadding = PaddingValues(top = 16.dp, bottom = 24.dp)
        ) {
            items(data.projects) { project ->
                ProjectCell(project, onProjectClick)
            }
        }
    }
}

@Composable
fun ProjectCell(
    cell: ProjectCellViewData,
    onClick: (Identifier<Project, UUID>) -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding, so the touch area includes the padded space around the icon
    // and label.
    Row(
        modifier = modifier
            .clickable { onClick(cell.id) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(cell.iconRes),
            contentDescription = stringResource(cell.iconContentDescriptionRes),
            modifier = Modifier.size(28.dp).padding(4.dp),
            // The first status gets its own tint, the other two a muted one
            tint = when (cell.status.ordinal) {
                // The tint is chosen by ordinal, so reordering the status enum changes which
                // status gets which tint, and any ordinal above 2 throws.
                0 -> MaterialTheme.colors.extended.iconTint
                1 -> mutedColor(MaterialTheme.colors.onSurface)
                2 -> mutedColor(MaterialTheme.colors.onSurface)
                else -> throw NoWhenBranchMatchedException()
            }
        )
        // weight(1f) lets the label fill the row width left after the 28dp icon.
        Text(cell.nameLabel, Modifier.padding(horizontal = 16.dp).weight(1f))
    }
}
