/*
 * Holds the project info toolbar slots as composable lambdas, a title, a close navigation icon and
 * an edit action, each reading its text from string resources when composed.
 */
package projects.ui.info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.RoundedCloseIcon
import com.brivotor.android.getbusy.R

/**
 * Toolbar content composables for the Project Info screen.
 *
 * Provides composable slots for title, navigation icon, and actions.
 */
object ProjectInfoContents {

    val titleContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.project_info_title))
    }

    val closeNavigationIcon: @Composable () -> Unit = {
        Icon(
            imageVector = RoundedCloseIcon.icon,
            contentDescription = stringResource(R.string.toolbar_navigation_button_close_cd),
        )
    }

    /**
     * Its RowScope receiver means it can only be invoked from inside a row scope.
     */
    val editActionContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.project_info_toolbar_action_edit))
    }
}
