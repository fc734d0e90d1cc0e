/*
 * Supplies an Epoxy row that inflates the given layout and binds no data, keyed by binderId.
 */
package cells

import android.view.View
import com.airbnb.epoxy.EpoxyModel

data class StaticCellBinder(
    val binderId: String,
    val layoutRes: Int
) : EpoxyModel<View>() {

    init {
        id(binderId)
    }

    override fun getDefaultLayout(): Int {
        return layoutRes
    }
}
