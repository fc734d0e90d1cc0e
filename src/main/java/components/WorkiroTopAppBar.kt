/*
 * Wraps Material's TopAppBar with a fixed colour and elevation, so screens pass only their slots.
 */
package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The app's top bar for Compose screens: a flat bar on the theme's surface colour, with an optional
 * navigation icon and trailing actions.
 */
@Composable
fun WorkiroTopAppBar(
    title: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // With navigationIcon null, no navigation slot is laid out. An elevation of 0dp removes the
    // shadow, and the content colour follows TopAppBar's default for the surface background.
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 0.dp,
    )
}
