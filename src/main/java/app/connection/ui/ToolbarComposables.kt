/*
 * Builds a sample screen: a Scaffold whose top bar holds a close button, a favorite button and a
 * Settings/Bookmarks dropdown, above padded placeholder text. Each piece is a stored composable
 * lambda, nested from scaffoldComposable down to single icons. Every click handler is a shared
 * no-op object or a write to the dropdown's remembered expanded flag.
 */
package app.connection.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.brivotor.android.getbusy.R

/**
 * Navigation slot with a close icon button on the no-op action; closeTextLambda, declared below,
 * is read only when this runs.
 */
private val topAppBarLambda: @Composable (RowScope.() -> Unit) = {
    IconButton(
        onClick = NoOpNavigationAction,
        content = closeTextLambda,
    )
}

/**
 * Passed as the top bar title, so no title text is drawn.
 */
private val emptyLambda: @Composable () -> Unit = {}

private val closeTextLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Close,
        contentDescription = "Close",
    )
}

private val scaffoldContentLambda: @Composable () -> Unit = {
    TopAppBar(
        title = emptyLambda,
        navigationIcon = topAppBarLambda,
        actions = toggleTopBarLambda,
    )
}

/**
 * Applies the Scaffold's inner padding so the body text sits clear of the top bar.
 */
private val contentBodyLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
    Text(
        "Content body",
        modifier = Modifier.padding(paddingValues),
    )
}

private val scaffoldComposable: @Composable () -> Unit = {
    Scaffold(
        topBar = scaffoldContentLambda,
        content = contentBodyLambda,
    )
}

/**
 * Action row: a menu-action icon button whose content is favoriteButtonLambda, then a dropdown
 * whose remembered expanded flag starts false, is reset to false by either item click and takes
 * whatever value the dismiss callback passes.
 */
private val toggleTopBarLambda: @Composable (RowScope.() -> Unit) = {
    IconButton(
        onClick = NoOpMenuAction,
        content = favoriteButtonLambda,
    )

    var expanded by remember { mutableStateOf(false) }

    DropdownMenuHost(
        expanded = expanded,
        onDismissRequest = { expanded = it },
        content = {
            DropdownMenuItem(
                onClick = { expanded = false },
                content = settingsItemLambda,
            )
            DropdownMenuItem(
                onClick = { expanded = false },
                content = bookmarksItemLambda,
            )
        },
    )
}

/**
 * Overflow icon with a localized description, internal so the whole module can use it.
 */
internal val moreVertLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.MoreVert,
        contentDescription = stringResource(R.string.more),
    )
}

private val bookmarksItemLambda: @Composable (RowScope.() -> Unit) = {
    Text("Bookmarks")
}

private val settingsItemLambda: @Composable (RowScope.() -> Unit) = {
    Text("Settings")
}

private val favoriteButtonLambda: @Composable () -> Unit = {
    IconButton(
        onClick = NoOpFavoriteAction,
        content = favoriteIconLambda,
    )
}

private val favoriteIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Favorite,
        contentDescription = "Favourite",
    )
}
