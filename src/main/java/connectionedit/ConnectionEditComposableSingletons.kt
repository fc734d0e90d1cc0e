/*
 * Holds the fixed composable pieces of the connection edit screen as values in one object. Each
 * lambda is made once and reused, not rebuilt on recomposition. Each one only reads a string
 * resource, plus one icon, and draws it.
 */
package connectionedit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.RoundedCloseIcon
import com.brivotor.android.getbusy.R

internal object ConnectionEditComposableSingletons {

   /**
    * Title text for the edit screen's toolbar.
    */
   val titleContent: @Composable () -> Unit = {
        Text(stringResource(R.string.connection_edit_title))
    }

    /**
     * The close icon comes with a content description, so screen readers announce the button.
     */
    val closeButtonContent: @Composable () -> Unit = {
        Icon(
            imageVector = RoundedCloseIcon.icon,
            contentDescription = stringResource(R.string.toolbar_navigation_button_close_cd)
        )
    }

    /**
     * The RowScope receiver lets this lambda serve directly as the content of a Row-based button.
     */
    val submitButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.connection_edit_submit))
    }

    /**
     * Label for the organization name field.
     */
    val organizationNameContent: @Composable () -> Unit = {
        Text(stringResource(R.string.connection_edit_organization_name_hint))
    }

    /**
     * Label for the organization notes field.
     */
    val organizationNotesContent: @Composable () -> Unit = {
        Text(stringResource(R.string.connection_edit_organization_notes_hint))
    }
}
