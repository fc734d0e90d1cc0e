package k0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

/** Row layout helpers under their shortened name, read in a row's content (its RowScope). */
val RowScope.j_2: RowWeights get() = RowWeights(this)

class RowWeights(private val scope: RowScope) {
    /** The element takes the width the row has left (weight 1, filled). */
    fun e(modifier: Modifier): Modifier = with(scope) { modifier.weight(1f) }
}
