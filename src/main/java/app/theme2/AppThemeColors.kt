package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

/**
 * Palettes, color sets and alpha helpers for the app theme.
 */
object AppThemeColors {

    /**
     * Primary and secondary share the same brand colors.
     */
    val colorScheme = lightColors(
        primary = BrandColors.brandBlue,
        primaryVariant = BrandColors.brandTeal,
        secondary = BrandColors.brandBlue,
        secondaryVariant = BrandColors.brandTeal,
        error = BrandColors.brandRed,
        onPrimary = Color.White,
        onSecondary = Color.White,
    )

    /**
     * Fill colors are translucent ARGB values (alpha in the high byte, e.g. 0x33 = 20%), unlike
     * the opaque 0xFF-prefixed grays.
     */
    val lightSystemColors = SystemColors(
        fill = Color(0x337878_80),
        fillSecondary = Color(0x337878_80),
        fillTertiary = Color(0x1E7676_80),
        fillQuaternary = Color(0x147474_80),
        gray = Color(0xFF_8F8F93),
        gray2 = Color(0xFF_AEAEB2),
        gray3 = Color(0xFF_C7C7CC),
        gray4 = Color(0xFF_D1D1D6),
        gray5 = Color(0xFF_E5E5EA),
        gray6 = Color(0xFF_F2F2F7),
    )

    /**
     * Currently holds the same values as lightSystemColors.
     */
    val darkSystemColors = SystemColors(
        fill = Color(0x337878_80),
        fillSecondary = Color(0x337878_80),
        fillTertiary = Color(0x1E7676_80),
        fillQuaternary = Color(0x147474_80),
        gray = Color(0xFF_8F8F93),
        gray2 = Color(0xFF_AEAEB2),
        gray3 = Color(0xFF_C7C7CC),
        gray4 = Color(0xFF_D1D1D6),
        gray5 = Color(0xFF_E5E5EA),
        gray6 = Color(0xFF_F2F2F7),
    )

    val lightThemeColors = ThemeColors(
        attention = BrandColors.brandOrange,
        active = BrandColors.brandBlue,
        success = BrandColors.brandBlue,
        fail = BrandColors.brandRed,
        destructive = BrandColors.brandRed,
        themedBackground = Color(0xFF_EDEDED),
    )

    /**
     * Same values as lightThemeColors.
     */
    val darkThemeColors = ThemeColors(
        attention = BrandColors.brandOrange,
        active = BrandColors.brandBlue,
        success = BrandColors.brandBlue,
        fail = BrandColors.brandRed,
        destructive = BrandColors.brandRed,
        themedBackground = Color(0xFF_EDEDED),
    )

    @Composable
    fun tintColor(color: Color): Color {
        return color.copy(
            alpha = ContentAlpha.medium,
        )
    }

    @Composable
    fun dimmedColor(color: Color): Color {
        return color.copy(
            alpha = ContentAlpha.disabled,
        )
    }

    /** The same, as `color.dimmedColor()` (imported as AppThemeColors.dimmedColor). */
    @Composable
    fun Color.dimmedColor(): Color = dimmedColor(this)

    @Composable
    fun overlayColor(
        colorScheme: Colors,
    ): Color {
        // The content color at 12% opacity.
        return colorScheme.onSurface.copy(
            alpha = 0.12F,
        )
    }

    /**
     * Picks the dark or light set based on the palette's isDark flag.
     */
    fun systemColors(
        colorScheme: Colors,
    ): SystemColors {
        return if (!colorScheme.isLight) {
            darkSystemColors
        } else {
            lightSystemColors
        }
    }
}
