/*
 * Holds composable lambdas that each show one string resource as a Text. Two are the name and
 * description hints that ProjectNameField and ProjectDescriptionField use as labels, and one is a
 * remove menu item label.
 */
package app.projects.creation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.brivotor.android.getbusy.R

object ProjectCreationLambdas {

    val nameHintLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.project_creation_name_hint))
    }

    val descriptionHintLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.project_creation_description_hint))
    }

    val removeMenuItemLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.relation_menu_remove))
    }
}
