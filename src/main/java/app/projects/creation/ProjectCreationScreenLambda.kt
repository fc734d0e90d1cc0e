/*
 * Captures a dismiss callback and a modifier, so that calling the object inside composition
 * renders AddWithNavigationButton with both.
 */
package app.projects.creation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivotor.app.projects.ui.creation.AddWithNavigationButton

class ProjectCreationScreenLambda(
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
) {

    @Composable
    operator fun invoke() {
        AddWithNavigationButton(onDismiss = onDismiss, modifier = modifier)
    }
}
