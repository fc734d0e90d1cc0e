package app.theme2

import colors.ColorFactory

/**
 * Brand colors as ARGB longs, with the alpha byte first and fully opaque.
 */
internal object BrandColors {
    val brandBlue = ColorFactory.fromLong(0xFF_449A9D)
    val brandTeal = ColorFactory.fromLong(0xFF_237779)
    val brandOrange = ColorFactory.fromLong(0xFF_EA6C7B)
    val brandRed = ColorFactory.fromLong(0xFF_E84344)
}
