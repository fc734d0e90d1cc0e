/*
 * Provides Material's default Shapes as one shared instance for ThemedContent.
 */
package app.theme2

import androidx.compose.material.Shapes

object DefaultShapes {

    val shape = Shapes()

}
