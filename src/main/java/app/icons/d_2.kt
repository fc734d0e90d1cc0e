package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** Material's rounded close (x) icon, under its shortened name. */
object d_2 {
    fun a(): ImageVector = Icons.Rounded.Close
}
