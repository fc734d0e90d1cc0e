package app.views

import app.system.IconTint

/**
 * A color that a view resolves against its context: a theme attribute ([AttrColor]) or a color
 * resource ([ResColor]).
 */
typealias ViewColor = IconTint
