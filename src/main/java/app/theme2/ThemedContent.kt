/*
 * Wraps content in MaterialTheme using the app scheme, default typography and default shapes,
 * changing only the background for each ThemeVariant.
 */
package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme

@Composable
fun ThemedContent(
        theme: ThemeVariant = ThemeVariant.DEFAULT,
        content: @Composable () -> Unit,
    ) {
        val colorScheme = AppThemeColors.colorScheme

        // DEFAULT keeps the scheme as it is. UNAUTHENTICATED takes
        // darkThemeColors.themedBackground and CARDS takes darkSystemColors.gray6, each through
        // copy so all other colors stay the same.
        val themedColors = when (theme) {
            ThemeVariant.DEFAULT -> {
                colorScheme
            }
            ThemeVariant.UNAUTHENTICATED -> {
                colorScheme.copy(
                    background = AppThemeColors.darkThemeColors.themedBackground
                )
            }
            ThemeVariant.CARDS -> {
                colorScheme.copy(
                    background = AppThemeColors.darkSystemColors.gray6
                )
            }
        }

        MaterialTheme(
            themedColors,
            DefaultsHolder.instance,
            DefaultShapes.shape,
            content,
        )
    }
