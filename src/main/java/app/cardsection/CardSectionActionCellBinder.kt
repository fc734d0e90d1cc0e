/*
 * Binds a text action cell that takes a full row in an Epoxy list. The cell id becomes the model
 * id, the row's SectionItemType picks its card background, and a click calls onClicked with the
 * bound TextView.
 */
package app.cardsection

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.TextViewBinding
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

data class CardSectionActionCellBinder(
	val cellId: String,
	val sectionItemType: SectionItemType,
	val actionText: String,
	val onClicked: (View) -> Unit,
	val marginBottom: Int? = null,
	val marginTop: Int? = null
) : ViewBindingEpoxyModel<TextViewBinding>() {

	init {
		// Using cellId as the Epoxy id means cellId must be unique within one controller build so
		// that cells can be told apart.
		id(cellId)
	}

	override fun getDefaultLayout() = R.layout.item_card_section_action_cell

	// the cell always takes the full row
	override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount

	override fun createBinding(view: View) = TextViewBinding(
		view as TextView
	)

	override fun bind(binding: TextViewBinding) {
		binding.root.apply {
			sectionItemType.applyBackground(this)
			this.text = actionText
			setOnClickListener { onClicked(binding.root) }
			val lp = this.layoutParams
			// Margins are set only when the parent's layout params support them. A null margin
			// keeps the current value, and reassigning layoutParams makes the view apply the
			// change.
			if (lp is ViewGroup.MarginLayoutParams) {
				if (marginTop != null) lp.topMargin = marginTop
				if (marginBottom != null) lp.bottomMargin = marginBottom
				this.layoutParams = lp
			}
		}
	}
}
