package a1

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.ui.graphics.vector.ImageVector

/** Material's rounded done (tick) icon, under its shortened name. */
object l0_2 {
    fun a(): ImageVector = Icons.Rounded.Done
}
