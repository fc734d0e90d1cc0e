/*
 * Holds composable lambdas for the organization creation screen: a close icon, the create button
 * label, and hint texts for the name and notes fields. Each is a top-level val, so one lambda
 * instance is shared by every caller. All text comes from string resources, so it follows the
 * device locale.
 */
package c7

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.RoundedCloseIcon
import com.brivotor.android.getbusy.R

/**
 * contentDescription gives the close icon an accessibility label for screen readers.
 */
internal val closeNavigationLambda: @Composable () -> Unit = {
    Icon(
        imageVector = RoundedCloseIcon.icon,
        contentDescription = stringResource(id = R.string.toolbar_navigation_button_close_cd),
    )
}

/**
 * The RowScope receiver lets this lambda fill slots whose content runs inside a row.
 */
internal val createButtonLambda: @Composable (RowScope.() -> Unit) = {
    Text(text = stringResource(id = R.string.connection_creation_create))
}

internal val nameHintLambda: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.connection_creation_organization_name_hint))
}

internal val notesHintLambda: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.connection_creation_organization_notes_hint))
}
