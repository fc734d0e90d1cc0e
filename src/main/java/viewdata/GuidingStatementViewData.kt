/*
 * Pairs statement text with a color; IconTint is imported here under the alias StatusColor.
 */
package viewdata

import app.system.IconTint as StatusColor

data class GuidingStatementViewData(
    val text: String,
    val textColor: StatusColor,
)
