/*
 * Holds reusable composable lambdas for the profile edit screen's toolbar and form labels. Each
 * one draws a string resource, so the text follows the app's resources for the current locale.
 */
package avatar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.RoundedCloseIcon
import com.brivotor.android.getbusy.R

internal object ProfileEditComposables {

    val profileEditTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(
                id = R.string.profile_edit_title
            )
        )
    }

    /**
     * The content description gives accessibility services a spoken label for the close icon.
     */
    val closeNavigationIcon: @Composable () -> Unit = {
        Icon(
            imageVector = RoundedCloseIcon.getIcon(),
            contentDescription = stringResource(
                id = R.string.toolbar_navigation_button_close_cd
            )
        )
    }

    /**
     * Declared with a RowScope receiver so it can be passed directly as a button's content slot.
     */
    val submitButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                R.string.profile_edit_title_toolbar_action_submit
            )
        )
    }

    /**
     * Caption typography keeps this label smaller than the surrounding body text.
     */
    val avatarEditButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                R.string.profile_edit_avatar_edit_button
            ),
            style = MaterialTheme.typography.caption
        )
    }

    val roleHint: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.profile_edit_role_hint)
        )
    }
}
