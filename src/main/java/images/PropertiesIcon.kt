package images

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.List
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon that marks a relationship with properties to view (a list), from Material's rounded set. */
@Suppress("DEPRECATION")
val PropertiesIcon: ImageVector get() = Icons.Rounded.List
