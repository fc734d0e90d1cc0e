package app.theme2

import androidx.compose.runtime.Composable
import colors.ColorFactory
import graphics.ArgbColor
import material.ColorPalette
import material.ColorPalettes
import material.ContentAlphas

/**
 * Palettes, color sets and alpha helpers for the app theme.
 */
object AppThemeColors {

    /**
     * Primary and secondary share the same brand colors.
     */
    val colorScheme = ColorPalettes.palette(
        primary = BrandColors.brandBlue,
        primaryVariant = BrandColors.brandTeal,
        secondary = BrandColors.brandBlue,
        secondaryVariant = BrandColors.brandTeal,
        error = BrandColors.brandRed,
        onPrimary = ArgbColor.white,
        onSecondary = ArgbColor.white,
    )

    /**
     * Fill colors are built with fromInt, so their alpha is in the low byte, unlike the
     * 0xFF-prefixed ARGB values from fromLong.
     */
    val lightSystemColors = SystemColors(
        fill = ColorFactory.fromInt(0x337878_80),
        fillSecondary = ColorFactory.fromInt(0x337878_80),
        fillTertiary = ColorFactory.fromInt(0x1E7676_80),
        fillQuaternary = ColorFactory.fromInt(0x147474_80),
        gray = ColorFactory.fromLong(0xFF_8F8F93),
        gray2 = ColorFactory.fromLong(0xFF_AEAEB2),
        gray3 = ColorFactory.fromLong(0xFF_C7C7CC),
        gray4 = ColorFactory.fromLong(0xFF_D1D1D6),
        gray5 = ColorFactory.fromLong(0xFF_E5E5EA),
        gray6 = ColorFactory.fromLong(0xFF_F2F2F7),
    )

    /**
     * Currently holds the same values as lightSystemColors.
     */
    val darkSystemColors = SystemColors(
        fill = ColorFactory.fromInt(0x337878_80),
        fillSecondary = ColorFactory.fromInt(0x337878_80),
        fillTertiary = ColorFactory.fromInt(0x1E7676_80),
        fillQuaternary = ColorFactory.fromInt(0x147474_80),
        gray = ColorFactory.fromLong(0xFF_8F8F93),
        gray2 = ColorFactory.fromLong(0xFF_AEAEB2),
        gray3 = ColorFactory.fromLong(0xFF_C7C7CC),
        gray4 = ColorFactory.fromLong(0xFF_D1D1D6),
        gray5 = ColorFactory.fromLong(0xFF_E5E5EA),
        gray6 = ColorFactory.fromLong(0xFF_F2F2F7),
    )

    val lightThemeColors = ThemeColors(
        attention = BrandColors.brandOrange,
        active = BrandColors.brandBlue,
        success = BrandColors.brandBlue,
        fail = BrandColors.brandRed,
        destructive = BrandColors.brandRed,
        themedBackground = ColorFactory.fromLong(0xFF_EDEDED),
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
        themedBackground = ColorFactory.fromLong(0xFF_EDEDED),
    )

    @Composable
    fun tintColor(color: ArgbColor): ArgbColor {
        return color.withAlpha(
            ContentAlphas.tintAlpha(),
        )
    }

    @Composable
    fun dimmedColor(color: ArgbColor): ArgbColor {
        return color.withAlpha(
            ContentAlphas.dimAlpha(),
        )
    }

    @Composable
    fun overlayColor(
        colorScheme: ColorPalette,
    ): ArgbColor {
        // The content color at 12% opacity.
        return colorScheme.contentColor().withAlpha(
            0.12F,
        )
    }

    /**
     * Picks the dark or light set based on the palette's isDark flag.
     */
    fun systemColors(
        colorScheme: ColorPalette,
    ): SystemColors {
        return if (colorScheme.isDark()) {
            darkSystemColors
        } else {
            lightSystemColors
        }
    }
}
