package app.views

import app.system.StatusColor

/**
 * StatusColor given as a theme attribute, resolved against the current theme.
 */
data class AttrColor(val attr: Int) : ViewColor()
