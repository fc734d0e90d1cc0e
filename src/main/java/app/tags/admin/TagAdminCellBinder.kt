/*
 * Epoxy model that binds one tag admin cell to a TextView. On each bind it applies the section
 * background, shows the label, and either forwards clicks with the cell's data or disables
 * clicking through ViewClickHelper.
 */
package app.tags.admin

import android.widget.TextView
import app.cardsection.SectionItemType
import app.ui.views.ViewClickHelper
import com.airbnb.epoxy.i0_2
import com.airbnb.epoxy.EpoxyModel as r
import com.brivotor.android.getbusy.R

data class TagAdminCellBinder(
  val itemType: SectionItemType,
  val viewData: TagAdminCellViewData,
  val onCellClicked: (TagAdminCellViewData) -> Unit
) : r<TextView>() {
  /** The view data and the click callback under the names the Java click router reads. */
  @JvmField
  internal val item: TagAdminCellViewData = viewData

  @JvmField
  internal val onClick: (TagAdminCellViewData) -> Unit = onCellClicked
  init {
    id(i0_2.c(viewData.id))
  }

  override fun getDefaultLayout(): Int {
    return R.layout.item_tag_admin_cell
  }

  override fun bind(itemView: TextView) {
    with(itemView) {
      itemType.applyBackground(this)
      text = viewData.label
      if (viewData.isSelectable) {
        setOnClickListener { onCellClicked(viewData) }
      } else ViewClickHelper.disableClick(this)
      // This is set on every bind, so a reused view never keeps the enabled state of an earlier
      // cell.
      isEnabled = viewData.isSelectable
    }
  }
}
