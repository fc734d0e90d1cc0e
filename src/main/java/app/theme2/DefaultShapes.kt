package app.theme2

import material.ThemeShapes

object DefaultShapes {

    /**
     * Shapes built with the argument 0.
     */
    val shape = ThemeShapes(0)

}
