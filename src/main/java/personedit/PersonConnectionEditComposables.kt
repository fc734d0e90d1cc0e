/*
 * Holds the fixed pieces of the person connection edit screen as composable lambda values: the
 * title, the close icon, the submit label, the field hints and an email-valid tick. Each one reads
 * its text from string resources when it composes. Because they are plain function values, they
 * can be handed directly to slot parameters.
 */
package personedit

import androidx.compose.ui.res.stringResource
import androidx.compose.material.LocalContentColor
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.brivotor.android.getbusy.R
import app.icons.RoundedCloseIcon
import app.icons.DoneIcon
import theme.mediumEmphasis

/**
 * Composables specific to person connection editing.
 */
object PersonConnectionEditComposables {
  val ConnectionEditTitle: @Composable () -> Unit =
    {
      Text(text = stringResource(R.string.connection_edit_title))
    }

  /**
   * The content description is what accessibility services announce for this icon.
   */
  val ToolbarCloseButton: @Composable () -> Unit =
    {
      Icon(
        imageVector = RoundedCloseIcon.icon,
        contentDescription = stringResource(R.string.toolbar_navigation_button_close_cd)
      )
    }

  /**
   * The RowScope receiver lets this fit a slot that is called inside a Row, such as button
   * content, although the lambda uses nothing from the scope.
   */
  val SubmitButton: @Composable RowScope.() -> Unit =
    {
      Text(text = stringResource(R.string.connection_edit_submit))
    }

  /**
   * The three hints differ only in the string resource they show.
   */
  val FirstNameHint: @Composable () -> Unit =
    {
      Text(text = stringResource(R.string.connection_edit_first_name_hint))
    }

  val LastNameHint: @Composable () -> Unit =
    {
      Text(text = stringResource(R.string.connection_edit_last_name_hint))
    }

  val EmailHint: @Composable () -> Unit =
    {
      Text(text = stringResource(R.string.connection_edit_email_hint))
    }

  /**
   * The tint comes from the current value of the LocalContentColor composition local, so the tick follows
   * whatever that local provides at the call site.
   */
  val EmailValidTick: @Composable () -> Unit =
    {
      Icon(
        imageVector = DoneIcon,
        contentDescription = stringResource(R.string.connection_edit_person_email_valid_tick_cd),
        tint = LocalContentColor.current.mediumEmphasis()
      )
    }
}
