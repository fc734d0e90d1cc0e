package app.views

import app.system.StatusColor

/**
 * StatusColor given directly as a color resource id.
 */
data class ResColor(val res: Int) : ViewColor()
