/*
 * Draws the top app bar for connection creation. The title is always the creation title, with a
 * caption subtitle under it when the toolbar state has one. The close icon calls onBack, and the
 * create button calls onSubmit but is enabled only while isCreateEnabled is true.
 */
package com.brivotor.app.connectioncreation.ui.person

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import components.WorkiroTopAppBar
import d7.PersonConnectionCreationComposables
import d7.ToolbarViewData
import com.brivotor.android.getbusy.R

@Composable
fun ScreenContent(
    viewState: ToolbarViewData,
    onBack: () -> Unit,
    onSubmit: () -> Unit,
) {
    WorkiroTopAppBar(
        title = {
            if (viewState.subtitleText == null) {
                Text(stringResource(R.string.connection_creation_title))
            } else {
                // The column stacks the title above the caption-styled subtitle.
                Column {
                    Text(stringResource(R.string.connection_creation_title))
                    Text(
                        viewState.subtitleText,
                        style = MaterialTheme.typography.caption,
                    )
                }
            }
        },
        navigationIcon = {
            IconButton(
                onClick = onBack,
                content = PersonConnectionCreationComposables.closeIconContent,
            )
        },
        actions = {
            Button(
                onClick = onSubmit,
                enabled = viewState.isCreateEnabled,
                content = PersonConnectionCreationComposables.createButtonContent,
            )
        },
    )
}
