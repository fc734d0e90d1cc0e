package com.brivotor.app.documents.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brivotor.android.getbusy.R
import app.documents.model.DocumentRelationKey as DocumentRelation
import app.documents.detail.DocumentDetailViewData
import com.brivotor.app.documents.ui.detail.DetailNavigationEvent as DocumentDetailEvent
import app.connectiondetail.documents2.DocumentRelationViewData
import app.connectiondetail.documents2.DocumentVersionCellViewData
import com.brivotor.app.obrotia.ui.connections.ConnectionSelectionActivity
import com.brivotor.app.obrotia.ui.projects.ProjectSelectionActivity
import com.brivotor.app.obrotia.ui.tags.TagSelectionActivity
import app.photo.AlertCallbacks
import app.photo.AlertDialogContent
import components.LoadingOverlay
import app.connections.selection.ConnectionSelectionConfiguration
import app.connections.selection.ConnectionSelectionType
import theme.AppTheme
import app.theme2.ThemeVariant
import app.theme2.AppThemeColors.dimmedColor as disabledColor
import app.theme2.AppThemeColors.tintColor as secondaryColor
import app.util.findActivity
import viewstate.RepeatOnLifecycleEffect
import app.views.ViewState

@Composable
internal fun DocumentDetailUi(
    viewModel: DocumentDetailViewModel,
    onUpClick: () -> Unit,
    onNewVersionClick: () -> Unit,
) {
    // Loading carries null data, so the first frame shows only the top bar and no overlay.
    val state by viewModel.outputs.documentDetails.collectAsStateWithLifecycle(
        initialValue = ViewState.Loading(null)
    )

    // The versions are resynced every time the screen reaches STARTED, including each return from
    // another activity such as the selection screens launched below.
    RepeatOnLifecycleEffect(state = Lifecycle.State.STARTED) {
        viewModel.inputs.syncDocumentVersions()
    }

    DocumentDetailContent(
        state = state,
        onUpClick = onUpClick,
        consumeEvent = viewModel.inputs::consumeEvent,
        onNewVersionClick = onNewVersionClick,
        onVersionClick = viewModel.inputs::onDocumentVersionCellClicked,
        onRelationRemoved = viewModel.inputs::onRelationRemoved,
        onAddConnection = viewModel.inputs::onAddRelatedConnectionClicked,
        onAddProject = viewModel.inputs::onAddRelatedProjectClicked,
        onAddTag = viewModel.inputs::onAddRelatedTagClicked,
        onAlertDismissed = viewModel.inputs::onAlertDismissed
    )
}

@Composable
internal fun DocumentDetailContent(
    state: ViewState<DocumentDetailViewData>,
    onUpClick: () -> Unit,
    consumeEvent: (DocumentDetailEvent) -> Unit,
    onNewVersionClick: () -> Unit,
    onVersionClick: (DocumentVersionCellViewData) -> Unit,
    onRelationRemoved: (DocumentRelation) -> Unit,
    onAddConnection: () -> Unit,
    onAddProject: () -> Unit,
    onAddTag: () -> Unit,
    onAlertDismissed: (String) -> Unit
) {
    // Everything on this screen, the overlay included, uses the CARDS theme variant.
    AppTheme(ThemeVariant.CARDS) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = onUpClick) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            }
        ) { padding ->
            state.data?.let { data ->
                DocumentDetailScreen(
                    state = data,
                    consumeEvent = consumeEvent,
                    onNewVersionClick = onNewVersionClick,
                    onVersionClick = onVersionClick,
                    onRelationRemoved = onRelationRemoved,
                    onAddConnection = onAddConnection,
                    onAddProject = onAddProject,
                    onAddTag = onAddTag,
                    onAlertDismissed = onAlertDismissed,
                    modifier = Modifier.padding(padding)
                )
            }
        }

        // The overlay is drawn after the Scaffold inside the same theme, so it covers both the
        // content and the top bar. It depends on the data's isLoading flag, not on the ViewState
        // type.
        if (state.data?.isProgressOverlayVisible == true) {
            LoadingOverlay()
        }
    }
}

@Composable
internal fun DocumentRelationCell(
    relation: DocumentRelationViewData,
    onRelationRemoved: (DocumentRelation) -> Unit,
    modifier: Modifier = Modifier
) {
    var isMenuExpanded by remember { mutableStateOf(false) }

    // fillMaxSize followed by wrapContentSize centers the row in the space it is given. It also
    // gives the dropdown menu a box to anchor to.
    Box(modifier = modifier.fillMaxSize().wrapContentSize()) {
        Row(
            modifier = Modifier
                .clickable(enabled = !relation.isFaded) { isMenuExpanded = true }
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(relation.iconRes),
                contentDescription = relation.iconContentDescription,
                modifier = Modifier.size(22.dp),
                tint = if (relation.isFaded) {
                    disabledColor(MaterialTheme.colors.onSurface)
                } else {
                    MaterialTheme.colors.primary
                }
            )

            Text(
                text = relation.label,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                color = if (relation.isFaded) {
                    disabledColor(MaterialTheme.colors.onSurface)
                } else {
                    MaterialTheme.colors.onSurface
                }
            )
        }

        DropdownMenu(
            expanded = isMenuExpanded,
            onDismissRequest = { isMenuExpanded = false }
        ) {
            // The menu stays open after Remove is picked. It closes through onDismissRequest or
            // when the cell leaves composition after removal.
            DropdownMenuItem(onClick = { onRelationRemoved(relation.type) }) {
                Text(text = stringResource(R.string.action_remove))
            }
        }
    }
}

/**
 * Consumes the pending event and performs the navigation or scrolling it requests.
 */
@Composable
internal fun HandleEvents(
    event: DocumentDetailEvent?,
    consumeEvent: (DocumentDetailEvent) -> Unit,
    listState: LazyListState
) {
    // Returning early on null means no LaunchedEffect enters composition, so there is never a
    // running effect without an event.
    if (event == null) return

    val activity = LocalContext.current.findActivity()
    // With no activity in the context chain, nothing launches and the event stays unconsumed. It
    // then reappears on every recomposition until an activity becomes reachable.
    if (activity != null) {
        LaunchedEffect(event) {
            // The event is consumed before the activity is started or the list scrolls. This
            // clears it from state so a later recomposition does not fire it again. LaunchedEffect
            // is keyed on the event, so it reruns only for a different event instance.
            consumeEvent(event)
            when (event) {
                is DocumentDetailEvent.NavigateToRelatedConnectionSelection -> {
                    // The tag string identifies this selection request. The empty list and the
                    // current connection IDs are passed in that order as the configuration's third
                    // and fourth arguments.
                    ConnectionSelectionActivity.start(
                        activity,
                        ConnectionSelectionConfiguration(
                            "documentDetail_relatedConnectionSelection",
                            ConnectionSelectionType.RELATED_CONNECTIONS,
                            emptyList(),
                            event.relatedConnections
                        )
                    )
                }

                is DocumentDetailEvent.NavigateToProjectSelection -> {
                    ProjectSelectionActivity.start(
                        activity,
                        event.selectedProjectIds,
                        "documentDetail_projectSelection"
                    )
                }

                is DocumentDetailEvent.NavigateToTagSelection -> {
                    TagSelectionActivity.start(
                        activity,
                        event.selectedTagIds,
                        event.unavailableTagIds,
                        "documentDetail_tagSelection"
                    )
                }

                DocumentDetailEvent.NavigateBack -> {
                    // NavigateBack is handled by scrolling to the last item, not by leaving the
                    // screen. With an empty list, totalItemsCount - 1 is -1.
                    listState.animateScrollToItem(listState.layoutInfo.totalItemsCount - 1)
                }
            }
        }
    }
}

@Composable
internal fun AddRelatedButton(
    shape: RoundedCornerShape,
    onAddConnection: () -> Unit,
    onAddProject: () -> Unit,
    onAddTag: () -> Unit,
    modifier: Modifier = Modifier
) {
    var isMenuExpanded by remember { mutableStateOf(false) }

    Box(modifier = modifier) {
        Text(
            text = stringResource(R.string.action_add_with_navigation),
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface, shape)
                .clip(shape)
                .clickable { isMenuExpanded = true }
                .padding(horizontal = 16.dp, vertical = 10.dp),
            color = MaterialTheme.colors.primary
        )

        DropdownMenu(
            expanded = isMenuExpanded,
            onDismissRequest = { isMenuExpanded = false }
        ) {
            DropdownMenuItem(onClick = {
                isMenuExpanded = false
                onAddConnection()
            }) {
                Text(text = stringResource(R.string.documentDetail_relation_connection))
            }
            DropdownMenuItem(onClick = {
                isMenuExpanded = false
                onAddProject()
            }) {
                Text(text = stringResource(R.string.documentDetail_relation_project))
            }
            DropdownMenuItem(onClick = {
                isMenuExpanded = false
                onAddTag()
            }) {
                Text(text = stringResource(R.string.documentDetail_relation_tag))
            }
        }
    }
}

@Composable
internal fun DocumentDetailScreen(
    state: DocumentDetailViewData,
    consumeEvent: (DocumentDetailEvent) -> Unit,
    onNewVersionClick: () -> Unit,
    onVersionClick: (DocumentVersionCellViewData) -> Unit,
    onRelationRemoved: (DocumentRelation) -> Unit,
    onAddConnection: () -> Unit,
    onAddProject: () -> Unit,
    onAddTag: () -> Unit,
    onAlertDismissed: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()

    // Events are handled before the list is built. They share this listState so that NavigateBack
    // can scroll it.
    HandleEvents(state.event, consumeEvent, listState)

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(bottom = 24.dp)
    ) {
        // Item order is header, add-version button, versions, relations, then the add-related
        // button. The scroll for NavigateBack relies on that last item.
        item { DocumentHeader(state) }

        item { AddVersionButton(onNewVersionClick) }

        items(state.previousVersions) { version ->
            DocumentVersionCell(version, onVersionClick)
        }

        items(state.relations) { relation ->
            SwipeableRelationCell(relation, onRelationRemoved, RoundedCornerShape(12.dp))
        }

        item {
            AddRelatedButton(RoundedCornerShape(12.dp), onAddConnection, onAddProject, onAddTag)
        }
    }

    // The alert is drawn outside the LazyColumn, so it does not scroll with the list. Both dismiss
    // callbacks go to onAlertDismissed, and the third callback is null.
    state.alert?.let { alert ->
        AlertDialogContent(
            alert,
            AlertCallbacks(onAlertDismissed, onAlertDismissed, null)
        )
    }
}

@Composable
internal fun DocumentHeader(state: DocumentDetailViewData) {
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = state.nameHeading,
            modifier = Modifier.padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )

        Spacer(modifier = Modifier.height(20.dp))

        Icon(
            painter = painterResource(state.latestFileKind.iconResId),
            contentDescription = stringResource(state.latestFileKind.titleResId),
            modifier = Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color(state.latestFileKind.color.resolve(context)))
                .padding(6.dp),
            tint = Color.White
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = state.latestFileName,
            modifier = Modifier.padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        Text(
            text = state.latestDescription,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = secondaryColor(MaterialTheme.colors.onBackground),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
        Text(
            text = state.latestFileSize,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = secondaryColor(MaterialTheme.colors.onBackground),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SwipeableRelationCell(
    relation: DocumentRelationViewData,
    onRelationRemoved: (DocumentRelation) -> Unit,
    shape: RoundedCornerShape,
    modifier: Modifier = Modifier
) {
    // A relation that is already being removed can no longer be swiped away.
    if (relation.isFaded) {
        // Without SwipeToDismiss the cell can't be swiped. Its tap menu is also disabled while
        // isRemoving is true.
        DocumentRelationCell(
            relation,
            onRelationRemoved,
            modifier.background(MaterialTheme.colors.surface, shape)
        )
    } else {
        // The dismiss state is remembered per call site in the list. It survives only while this
        // non-removing branch stays in composition.
        val dismissState = rememberDismissState()
        // Removal fires while the dismiss state sits at DismissedToStart. This check is in the
        // composable body, so onRelationRemoved runs on every recomposition that sees that value.
        // The relation leaves this branch only once the view data reports isRemoving or drops it.
        if (dismissState.currentValue == DismissValue.DismissedToStart) {
            onRelationRemoved(relation.type)
        }

        SwipeToDismiss(
            state = dismissState,
            directions = setOf(DismissDirection.EndToStart),
            background = {
                val color = if (dismissState.dismissDirection == DismissDirection.EndToStart) {
                    MaterialTheme.colors.error
                } else {
                    Color.Transparent
                }
                Box(
                    modifier = modifier
                        .fillMaxSize()
                        .background(color, shape)
                )
            },
            dismissContent = {
                DocumentRelationCell(
                    relation,
                    onRelationRemoved,
                    modifier.background(MaterialTheme.colors.surface, shape)
                )
            }
        )
    }
}

@Composable
internal fun DocumentVersionCell(
    version: DocumentVersionCellViewData,
    onClick: (DocumentVersionCellViewData) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    Row(
        modifier = modifier
            .clickable { onClick(version) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(version.fileKind.iconResId),
            contentDescription = stringResource(version.fileKind.titleResId),
            modifier = Modifier
                .size(28.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color(version.fileKind.color.resolve(context)))
                .padding(4.dp),
            tint = Color.White
        )

        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = version.title)
            Text(
                text = version.description,
                color = secondaryColor(MaterialTheme.colors.onBackground),
                style = MaterialTheme.typography.caption
            )
        }
    }
}

@Composable
internal fun AddVersionButton(onClick: () -> Unit) {
    val shape = RoundedCornerShape(12.dp)

    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(shape)
            .clickable(onClick = onClick),
        shape = shape
    ) {
        Text(
            text = stringResource(R.string.documentDetail_addVersion),
            modifier = Modifier.padding(16.dp)
        )
    }
}
