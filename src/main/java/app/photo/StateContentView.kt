/*
 * Renders a ViewState as error, loading or presenting content, passing the same modifier to
 * whichever branch runs. titleText centers an error's message and divider centers a progress
 * indicator. The StateContentView object forwards to these functions, placing presenting last so
 * it can be a trailing lambda.
 */
package app.photo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.views.ViewState

/**
 * Chooses content by the runtime subtype of viewState. Error and loading use the AlertComposables
 * defaults unless the caller overrides them.
 */
@Composable
fun <DataT> showState(
    viewState: ViewState<DataT>,
    presenting: @Composable (ViewState.Presenting<DataT>, Modifier) -> Unit,
    modifier: Modifier = Modifier,
    errorContent: @Composable (ViewState.Error<DataT>, Modifier) -> Unit = AlertComposables.errorContent,
    loadingContent: @Composable (ViewState.Loading<DataT>, Modifier) -> Unit = AlertComposables.loadingContent
) {
    // A state that is none of these three subtypes draws nothing.
    when (viewState) {
        is ViewState.Error -> errorContent(viewState, modifier)
        is ViewState.Loading -> loadingContent(viewState, modifier)
        is ViewState.Presenting -> presenting(viewState, modifier)
        else -> { /* no-op */ }
    }
}

/**
 * Shows the error's message, whatever the state's data type.
 */
@Composable
fun titleText(error: ViewState.Error<*>, modifier: Modifier = Modifier) {
    // fillMaxWidth is chained after the caller's modifier, so the column spans the full width and
    // the message centers within it.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The padding sits on the Text, not on the caller's modifier, so 64dp always separates the
        // message above and below.
        Text(
            text = error.message,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 64.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}

@Composable
fun divider(modifier: Modifier = Modifier) {
    // Centered progress indicator shown while loading
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Fixed at 64dp whatever space the column fills.
        CircularProgressIndicator(modifier = Modifier.size(64.dp))
    }
}

/**
 * The functions above as callers reach them: `StateContentView.showState(viewState) { presenting, modifier -> }`,
 * `StateContentView(state) { presenting, modifier -> }`, `StateContentView.divider()`,
 * `StateContentView.titleText(state)`.
 */
object StateContentView {
    /**
     * Uses the default error and loading content. modifier comes before presenting so that
     * presenting can be passed as a trailing lambda.
     */
    @Composable
    fun <DataT> showState(
        viewState: ViewState<DataT>,
        modifier: Modifier = Modifier,
        presenting: @Composable (ViewState.Presenting<DataT>, Modifier) -> Unit,
    ) = app.photo.showState(viewState, presenting, modifier)

    /**
     * Same delegation as showState; only the call form differs.
     */
    @Composable
    operator fun <DataT> invoke(
        state: ViewState<DataT>,
        modifier: Modifier = Modifier,
        presenting: @Composable (ViewState.Presenting<DataT>, Modifier) -> Unit,
    ) = app.photo.showState(state, presenting, modifier)

    @Composable
    fun titleText(state: ViewState.Error<*>, modifier: Modifier = Modifier) = app.photo.titleText(state, modifier)

    @Composable
    fun divider(modifier: Modifier = Modifier) = app.photo.divider(modifier)
}
