/*
 * Draws the connection projects top bar in a Column. It holds a back button wired to onUpClick,
 * the title, and an add button whose enabled state comes from toolbarState. Below the bar, and
 * only while uiState is Presenting, a single-line search field sends each edit to onSearchChange.
 * All filtering is left to the caller.
 */
package com.brivotor.app.connectiondetail.ui.projects

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.RoundedArrowBackIcon
import app.views.ViewState
import com.brivotor.android.getbusy.R
import components.WorkiroTopAppBar
import o7.ToolbarViewData
import projectlist.ProjectListViewData

/**
 * Top bar of a connection's projects: back, the title and the create action, with the search
 * field under it once the projects have loaded.
 */
@Composable
internal fun ConnectionProjectsToolbar(
    toolbarState: ToolbarViewData,
    uiState: ViewState<ProjectListViewData>,
    onUpClick: () -> Unit,
    createAction: () -> Unit,
    onSearchChange: (String) -> Unit,
) {
    Column {
        WorkiroTopAppBar(
            title = { Text(stringResource(R.string.connection_projects_title)) },
            navigationIcon = {
                IconButton(onClick = onUpClick) {
                    Icon(RoundedArrowBackIcon, contentDescription = stringResource(R.string.navigation_navigate_up_content_description))
                }
            },
            actions = {
                IconButton(onClick = createAction, enabled = toolbarState.isCreateActionEnabled) {
                    Icon(Icons.Rounded.Add, contentDescription = stringResource(R.string.connection_detail_toolbar_action_create))
                }
            },
        )
        // During Loading or Error the field is left out entirely, not just disabled.
        if (uiState is ViewState.Presenting) {
            // Because remember sits inside the if, leaving Presenting drops the typed text from
            // composition. A later return to Presenting starts from an empty field.
            var query by remember { mutableStateOf("") }
            // Updates the local text first and then forwards the same string, so the shown text
            // and the search term match on every keystroke.
            OutlinedTextField(
                value = query,
                onValueChange = { query = it; onSearchChange(it) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                placeholder = { Text(stringResource(R.string.search_text_field_placeholder)) },
                singleLine = true,
                textStyle = MaterialTheme.typography.body1,
            )
        }
    }
}
