/*
 * Holds fixed composable content lambdas for the profile screen: toolbar title, back icon, edit
 * action, section label, organization button text, spacer and properties icon. As vals of an
 * object, each lambda is created once, and the same instance is handed out on every composition.
 */
package app.profile.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brivotor.android.getbusy.R
import app.icons.RoundedArrowBackIcon
import images.PropertiesIcon
import theme.sectionLabelColor
import androidx.compose.material.MaterialTheme
import theme.extended

internal object ProfileContentLambdas {
    val profileTitleContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.profile_title))
    }

    /**
     * The content description gives the back icon an accessible label that screen readers
     * announce.
     */
    val backButtonContent: @Composable () -> Unit = {
        Icon(
            imageVector = RoundedArrowBackIcon,
            contentDescription = stringResource(R.string.toolbar_navigation_button_back_cd)
        )
    }

    /**
     * Because of the RowScope receiver, this lambda can only be passed where a RowScope content
     * slot is expected.
     */
    val editActionContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.profile_toolbar_action_edit))
    }

    /**
     * Uses the same padding as the account section label, with its colour from sectionLabelColor
     * applied to onSurface.
     */
    val relationshipsContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.profile_relationships_label),
            modifier = Modifier.padding(start = 32.dp, top = 24.dp, end = 12.dp, bottom = 4.dp),
            color = sectionLabelColor(MaterialTheme.colors.onSurface),
            style = MaterialTheme.typography.body2
        )
    }

    /**
     * Used as the content of the TextButton in ProfileSpacerLambda.
     */
    val editOrganizationContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.profile_edit_organization_button_text))
    }

    val spacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }

    val relationshipWithPropertiesContent: @Composable () -> Unit = {
        Icon(
            imageVector = PropertiesIcon,
            contentDescription = stringResource(R.string.profile_relationship_with_properties_cd),
            tint = MaterialTheme.colors.extended.iconTint
        )
    }
}
