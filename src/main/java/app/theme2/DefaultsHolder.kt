/*
 * Provides Material's default Typography as one shared instance for ThemedContent.
 */
package app.theme2

import androidx.compose.material.Typography

object DefaultsHolder {

    val instance = Typography()

}
