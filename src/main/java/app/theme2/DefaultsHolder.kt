package app.theme2

import material.ThemeTypography

object DefaultsHolder {

    /**
     * Typography built with its default values.
     */
    val instance = ThemeTypography()

}
