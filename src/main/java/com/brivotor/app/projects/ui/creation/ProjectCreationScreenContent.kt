/*
 * Draws the project creation top app bar from a ToolbarViewData. The title shows one line, or a
 * title over a smaller subtitle when a subtitle is present. The navigation button shows a close or
 * back icon depending on the state, but both call onBackClick. The action slot holds a text button
 * whose label and enabled flag come from the state and which calls onActionClick. The function
 * holds no state of its own, so every change to the bar comes from a new state value.
 */
package com.brivotor.app.projects.ui.creation

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import components.WorkiroTopAppBar
import com.brivotor.android.getbusy.R
import app.projects.creation.ToolbarViewData

@Composable
internal fun ProjectCreationScreenContent(
    state: ToolbarViewData,
    onBackClick: () -> Unit,
    onActionClick: () -> Unit,
) {
    WorkiroTopAppBar(
        title = {
            if (state.subtitle == null) {
                Text(text = state.title)
            } else {
                Column {
                    Text(text = state.title)
                    Text(
                        text = state.subtitle,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // Only the icon and its content description change with this flag; the click
                // handler is onBackClick in either case.
                if (state.isCloseNavigation) {
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription =
                            stringResource(R.string.toolbar_navigation_button_close_cd),
                    )
                } else {
                    Icon(
                        imageVector = Icons.Rounded.ArrowBack,
                        contentDescription =
                            stringResource(R.string.toolbar_navigation_button_back_cd),
                    )
                }
            }
        },
        actions = {
            TextButton(
                onClick = onActionClick,
                enabled = state.isSubmitActionEnabled,
            ) {
                Text(
                    text = state.submitActionText,
                )
            }
        },
    )
}
