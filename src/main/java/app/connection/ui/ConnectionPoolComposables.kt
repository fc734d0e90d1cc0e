/*
 * Holds composable lambdas as object properties and wires them into two Scaffold screens.
 * ActionRowLambda puts ActionButtonContent in the top bar, which hands TopAppBar a two-line title,
 * a close IconButton and a Create TextButton. ConnectionsSnackbarLambda puts SearchFieldContent
 * there, which hands SearchAppBar a title, a back IconButton and a done IconButton. Each screen
 * body is a padded Column holding one Text. Parent lambdas read the child properties only when
 * invoked, so each piece can also be used on its own.
 */
package app.connection.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.icons.RoundedArrowBackIcon
import app.icons.RoundedCloseIcon
import app.icons.DoneIcon
import com.brivotor.android.getbusy.R

object ConnectionPoolComposables {

    /**
     * Emits nothing, so it can fill any RowScope slot that must be given but should stay empty;
     * EmptySearchBarSlot and EmptyTrailingSlot behave the same way.
     */
    val EmptyTopBarSlot: @Composable RowScope.() -> Unit = {
    }

    val EmptySearchBarSlot: @Composable RowScope.() -> Unit = {
    }

    /**
     * stringResource resolves the placeholder from app resources during composition, so this
     * lambda works only inside a composition.
     */
    val SearchPlaceholderText: @Composable () -> Unit = {
        Text(stringResource(R.string.search_text_field_placeholder))
    }

    val EmptyTrailingSlot: @Composable RowScope.() -> Unit = {
    }

    /**
     * Stacks the title above a smaller caption-styled line; both strings are fixed literals, so
     * the count shown does not follow any state.
     */
    val ConnectionStatusContent: @Composable () -> Unit = {
        Column {
            Text(text = "New connection")
            Text(
                text = "3 connections remaining",
                style = MaterialTheme.typography.caption
            )
        }
    }

    val CloseButtonLabel: @Composable () -> Unit = {
        Icon(
            imageVector = RoundedCloseIcon.icon,
            contentDescription = "Close"
        )
    }

    /**
     * Wraps CloseButtonLabel in an IconButton so the icon gets a touch target and ripple.
     */
    val TopAppBarNavigationIcon: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = {},
            content = CloseButtonLabel
        )
    }

    val CreateButtonLabel: @Composable RowScope.() -> Unit = {
        Text("Create")
    }

    /**
     * enabled is fixed at true, so the Create button is always drawn in its enabled style.
     */
    val TopAppBarActionsSlot: @Composable RowScope.() -> Unit = {
        TextButton(
            onClick = {},
            enabled = true,
            content = CreateButtonLabel
        )
    }

    val ActionButtonContent: @Composable () -> Unit = {
        TopAppBar(
            content = ConnectionStatusContent,
            navigationIcon = TopAppBarNavigationIcon,
            actions = TopAppBarActionsSlot,
        )
    }

    /**
     * Scaffold passes in PaddingValues measured from its bars; applying them keeps the body from
     * drawing under the top bar. ScaffoldBodySlot does the same for the search screen.
     */
    val ScaffoldContentSlot: @Composable (PaddingValues) -> Unit = { padding ->
        // Body Content
        Column(modifier = Modifier.padding(padding)) {
            Text("Content")
        }
    }

    val ActionRowLambda: @Composable () -> Unit = {
        Scaffold(
            topBar = ActionButtonContent,
            content = ScaffoldContentSlot,
        )
    }

    val NewConnectionText = @Composable {
        Text("New connection")
    }

    val BackButtonLabel: @Composable () -> Unit = {
        Icon(
            imageVector = RoundedArrowBackIcon,
            contentDescription = "Back"
        )
    }

    val SearchBarNavigationIcon: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = {},
            content = BackButtonLabel,
        )
    }

    val DoneButtonLabel: @Composable () -> Unit = {
        Icon(
            imageVector = DoneIcon,
            contentDescription = "Done"
        )
    }

    val SearchBarActionIcon: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = {},
            content = DoneButtonLabel,
        )
    }

    /**
     * Passes NewConnectionText as SearchAppBar's content; onQueryChange ignores every query, so
     * typing changes no state here.
     */
    val SearchFieldContent: @Composable () -> Unit = {
        SearchAppBar(
            content = NewConnectionText,
            onQueryChange = {},
            navigationIcon = SearchBarNavigationIcon,
            actions = SearchBarActionIcon,
        )
    }

    val ScaffoldBodySlot: @Composable (PaddingValues) -> Unit = { padding ->
        // body content
        Column(modifier = Modifier.padding(padding)) {
            Text("Content")
        }
    }

    val ConnectionsSnackbarLambda: @Composable () -> Unit = {
        Scaffold(
            topBar = SearchFieldContent,
            content = ScaffoldBodySlot
        )
    }


}
