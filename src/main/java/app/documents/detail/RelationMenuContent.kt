/*
 * Builds the relation-type menu: three items whose click actions each set the shared Boolean state
 * to false before calling their own callback.
 */
package app.documents.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.menu.MenuItems
import com.brivotor.android.getbusy.R

/**
 * Dropdown menu content listing the relation types: connections, projects and tags.
 */
class RelationMenuContent(
    @JvmField
    val state: MutableState<Boolean>,
    private val onConnectionsClick: () -> Unit,
    private val onProjectsClick: () -> Unit,
    private val onTagsClick: () -> Unit,
) {
    /**
     * Extension on ColumnScope, so callers invoke it from a column layout's content.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // remember keyed on state and the callback keeps one action object across recompositions
        // and builds a new one only when either key changes, so the item does not receive a fresh
        // onClick on every pass.
        MenuItems.IconMenuItem(
            onClick = remember(state, onConnectionsClick) { ConnectionsMenuAction(state, onConnectionsClick) },
            icon = painterResource(id = R.drawable.ic_connections),
            text = stringResource(id = R.string.prompt_relation_menu_connections),
        )
        MenuItems.IconMenuItem(
            onClick = remember(state, onProjectsClick) { ProjectsMenuAction(state, onProjectsClick) },
            icon = painterResource(id = R.drawable.ic_projects),
            text = stringResource(id = R.string.prompt_relation_menu_projects),
        )
        MenuItems.IconMenuItem(
            onClick = remember(state, onTagsClick) { TagsMenuAction(state, onTagsClick) },
            icon = painterResource(id = R.drawable.ic_tag),
            text = stringResource(id = R.string.prompt_relation_menu_tags),
        )
    }
}
