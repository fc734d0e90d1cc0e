/*
 * Draws the line between two card section items. The root FrameLayout gets the section background,
 * MIDDLE by default, and the inner divider view is inset from the start by startMargin, which is
 * passed straight to marginStart as pixels.
 */
package app.cardsection

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.binding.FrameViewBinding
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

data class CardSectionDividerBinder(
	val binderId: String,
	val sectionItemType: SectionItemType = SectionItemType.MIDDLE,
	val startMargin: Int
) : ViewBindingEpoxyModel<FrameViewBinding>() {

	init {
		id(binderId)
	}

	override fun getDefaultLayout() = R.layout.item_card_section_divider

	override fun createBinding(view: View): FrameViewBinding {
		// The layout must contain itemCardSectionDividerView; if it does not, binding fails with a
		// NullPointerException that names the missing id.
		val dividerView = ViewBindings.findChildViewById<View>(view, R.id.itemCardSectionDividerView)
			?: throw NullPointerException(
				"Missing required view with ID: " + view.resources.getResourceName(R.id.itemCardSectionDividerView)
			)
		return FrameViewBinding(
			dividerView,
			view as FrameLayout
		)
	}

	override fun bind(binding: FrameViewBinding) {
		binding.root.let {
			sectionItemType.applyBackground(it)
			with(binding.view.layoutParams) {
				if (this is ViewGroup.MarginLayoutParams) {
					// The inset is set on every bind, so a recycled view always takes this model's
					// startMargin rather than a previous one.
					this.marginStart = startMargin
					binding.view.layoutParams = this
				}
			}
		}
	}
}
