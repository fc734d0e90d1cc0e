/*
 * Holds fixed composable lambdas for the project detail screen: toolbar icons, menu item labels,
 * list section headers, an empty state and navigation tab contents. Each one is a val on a
 * singleton object, so it is created once and callers pass the same instance on every
 * recomposition. All visible text is resolved through stringResource at composition time. The
 * three tab lambdas share one layout: a 24dp icon tinted onSurface above a caption label, inside a
 * column padded 8dp horizontally and 9dp vertically.
 */
package app.projects.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.connection.ui.Caption
import app.connection.ui.MenuItemText
import app.icons.RoundedAddIcon
import app.icons.RoundedArrowBackIcon
import app.icons.infoIcon
import com.brivotor.android.getbusy.R

object ProjectDetailLambdas {
    /**
     * Draws nothing, for slots that take a composable but have no content here.
     */
    val emptyContentLambda: @Composable () -> Unit = {
    }

    /**
     * Unlike the tab icons below, this icon carries a content description, because it stands alone
     * with no visible label.
     */
    val backButtonIconLambda: @Composable () -> Unit = {
        val icon = RoundedArrowBackIcon
        val contentDescription = stringResource(id = R.string.toolbar_navigation_button_back_cd)
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
        )
    }

    /**
     * RoundedAddIcon is read through its icon property, whereas the back icon above is passed to
     * Icon as is.
     */
    val createPromptIconLambda: @Composable () -> Unit = {
        val icon = RoundedAddIcon
        val contentDescription =
            stringResource(id = R.string.project_detail_toolbar_action_create_prompt)
        Icon(
            imageVector = icon.icon,
            contentDescription = contentDescription,
        )
    }

    /**
     * The RowScope receiver lets these label lambdas fill a row-shaped content slot, such as a
     * menu item. They supply only the text, and any click handling has to come from the caller.
     */
    val editMenuItemLambda: @Composable RowScope.() -> Unit = {
        val itemText = stringResource(id = R.string.project_detail_toolbar_action_edit)
        Text(text = itemText)
    }

    val archiveMenuItemLambda: @Composable RowScope.() -> Unit = {
        val itemText = stringResource(id = R.string.project_detail_toolbar_action_archive)
        Text(text = itemText)
    }

    /**
     * Only this label sets a color, the theme's error color, so it stands apart from the other
     * menu labels, which keep the default text color.
     */
    val cancelMenuItemLambda: @Composable RowScope.() -> Unit = {
        val itemText = stringResource(id = R.string.project_detail_toolbar_action_cancel)
        val itemTextColor = MaterialTheme.colors.error
        Text(
            text = itemText,
            color = itemTextColor,
        )
    }

    /**
     * This and the uncancel label reverse the archive and cancel items, and nothing here decides
     * which of each pair is shown.
     */
    val unarchiveMenuItemLambda: @Composable RowScope.() -> Unit = {
        val itemText = stringResource(id = R.string.project_detail_toolbar_action_unarchive)
        Text(text = itemText)
    }

    val uncancelMenuItemLambda: @Composable RowScope.() -> Unit = {
        val itemText = stringResource(id = R.string.project_detail_toolbar_action_uncancel)
        Text(text = itemText)
    }

    /**
     * The LazyItemScope receiver makes this usable as lazy list item content. Its 120dp top and
     * bottom padding is far larger than the 24dp used by the section headers.
     */
    val emptyPromptsStateLambda: @Composable LazyItemScope.() -> Unit = {
        val modifier = Modifier.padding(top = 120.dp, bottom = 120.dp, start = 16.dp, end = 16.dp)
        MenuItemText.showTextInColumn(
            text = stringResource(id = R.string.prompts_empty_active_state),
            modifier = modifier
        )
    }

    /**
     * Active prompts header: 24dp above and only 4dp below, so the caption sits close to the rows
     * that follow.
     */
    val promptsSectionLambda: @Composable LazyItemScope.() -> Unit = {
        val modifier = Modifier.padding(top = 24.dp, bottom = 4.dp, start = 16.dp, end = 16.dp)
        Caption(
            text = stringResource(id = R.string.prompts_section_active),
            modifier = modifier,
        )
    }

    /**
     * Same header shape as the prompts section, but with 12dp bottom padding instead of 4dp.
     */
    val documentsSectionLambda: @Composable LazyItemScope.() -> Unit = {
        val modifier = Modifier.padding(top = 24.dp, bottom = 12.dp, start = 16.dp, end = 16.dp)
        Caption(
            text = stringResource(id = R.string.documents_section_recent),
            modifier = modifier,
        )
    }

    val promptsTabLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 9.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content description is null because the text label below already names the tab.
            Icon(
                painter = painterResource(R.drawable.ic_prompts),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colors.onSurface
            )

            // The 3dp top padding spaces the label below the 24dp icon.
            val label = stringResource(id = R.string.project_detail_navigation_prompts)
            Text(
                text = label,
                modifier = Modifier.padding(top = 3.dp),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.caption
            )
        }
    }

    val documentsTabLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 9.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Same layout as the prompts tab, with a different drawable and label string.
            Icon(
                painter = painterResource(R.drawable.ic_documents),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colors.onSurface
            )

            val label = stringResource(id = R.string.project_detail_navigation_documents)
            Text(
                text = label,
                modifier = Modifier.padding(top = 3.dp),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.caption
            )
        }
    }

    val infoTabLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 9.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This tab takes its ImageVector from infoIcon(), where the other two tabs load a
            // drawable through painterResource.
            Icon(
                imageVector = infoIcon(),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colors.onSurface
            )

            val label = stringResource(id = R.string.project_detail_navigation_info)
            Text(
                text = label,
                modifier = Modifier.padding(top = 3.dp),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
