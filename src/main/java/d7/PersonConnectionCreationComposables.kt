/*
 * Supplies fixed composable slot contents for the person connection screen: hint texts for the
 * first name, last name and email fields, a tick icon for a valid email, labels for the contacts
 * and create buttons, and a close icon. Each value is a lambda built once in the object. The
 * strings are read through stringResource when the lambda is composed, so they follow the current
 * configuration.
 */
package d7

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.brivotor.android.getbusy.R
import theme.mediumEmphasis

object PersonConnectionCreationComposables {

    val firstNameHintContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.connection_creation_first_name_hint))
    }

    val lastNameHintContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.connection_creation_last_name_hint))
    }

    val emailHintContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.connection_creation_email_hint))
    }

    // Tick icon tinted with a color taken from the current theme colors
    val emailValidTickContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Done,
            contentDescription = stringResource(R.string.connection_creation_person_email_valid_tick_cd),
            tint = LocalContentColor.current.mediumEmphasis()
        )
    }

    /**
     * The button labels take RowScope as their receiver, so they fit Row-scoped content slots such
     * as a Material button's content.
     */
    val contactsButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.connection_creation_contacts_button))
    }

    val createButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.connection_creation_create))
        }

    val closeIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = stringResource(R.string.toolbar_navigation_button_close_cd),
        )
    }
}
