/*
 * Renders the content of a dropdown menu item for a prompt action as a composable function object:
 * a row holding the action's icon and its label, with the label padded 16 dp from the icon.
 */
package app.prompts.cell

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brivotor.app.prompts.ui.actions.PromptAction
import kotlin.jvm.internal.Lambda

class PromptDropdownItemLambda(
    private val action: PromptAction,
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // This Row is emitted inside the caller's RowScope, so the icon and the label sit in a
        // nested row.
        Row {
            // The action's own color if it has one, else the theme color.
            val tint = action.color?.resolve(LocalContext.current)?.let { Color(it) }
                ?: MaterialTheme.colors.h()
            // The icon has no content description; the label text beside it names the action.
            Icon(
                painterResource(action.iconResId),
                contentDescription = null,
                tint = tint,
            )
            // The label is drawn in the same tint as the icon, so both change color together.
            Text(
                text = stringResource(action.labelResId),
                modifier = Modifier.padding(start = 16.dp),
                color = tint,
            )
        }
    }
}
