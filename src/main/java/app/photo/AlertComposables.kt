/*
 * Provides two composable lambdas that render a view state with the caller's modifier: a loading
 * state draws a StateContentView divider, and an error state draws StateContentView title text
 * built from that state. Each lambda lives in a private nested object, and the public fields only
 * forward to it.
 */
package app.photo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.views.ViewState

internal object AlertComposables {
    val loadingContent: @Composable (ViewState.Loading<*>, Modifier) -> Unit =
        LoadingContent.instance

    val errorContent: @Composable (ViewState.Error<*>, Modifier) -> Unit =
        ErrorContent.instance

    private object LoadingContent {
        val instance: @Composable (ViewState.Loading<*>, Modifier) -> Unit =
            { _, modifier ->
                StateContentView.divider(modifier = modifier)
            }
    }

    private object ErrorContent {
        val instance: @Composable (ViewState.Error<*>, Modifier) -> Unit =
            { state, modifier ->
                StateContentView.titleText(state = state, modifier = modifier)
            }
    }
}
