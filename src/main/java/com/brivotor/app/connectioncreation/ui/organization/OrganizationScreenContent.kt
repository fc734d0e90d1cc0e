/*
 * Builds the top app bar for the organization screen, filling its title slot from the toolbar view
 * data, its navigation slot with a back action and its actions slot with the done action.
 */
package com.brivotor.app.connectioncreation.ui.organization

import androidx.compose.runtime.Composable
import components.WorkiroTopAppBar

@Composable
internal fun OrganizationScreenContent(
    viewData: ToolbarViewData,
    onNavigateBack: () -> Unit,
    onDone: () -> Unit,
) {
    WorkiroTopAppBar(
        titleContent = {
            ConnectionCreationTitle(viewData)
        },
        navigationIcon = {
            NavigationIconContent(onNavigateBack)
        },
        actions = {
            TopBarTitleContent(onDone, viewData)
        },
    )
}
