package components

import androidx.compose.runtime.Composable

/** The app bar by the slot names the document detail screen gives its title and navigation icon. */
@Composable
fun WorkiroTopAppBar(
    titleContent: @Composable () -> Unit,
    navigationIconContent: @Composable () -> Unit,
) = WorkiroTopAppBar(title = titleContent, navigationIcon = navigationIconContent)
