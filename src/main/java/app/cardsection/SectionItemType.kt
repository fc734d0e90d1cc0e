/*
 * Maps a row's place in a card section to one of four drawables. A caller passes a view, and the
 * chosen constant sets that view's background resource, replacing any earlier background.
 */
package app.cardsection

import android.view.View
import com.brivotor.android.getbusy.R

// define card background according to the position of item in all section
enum class SectionItemType {
	TOP {
		override fun applyBackground(view: View) {
			view.setBackgroundResource(R.drawable.bg_card_section_top)
		}
	},
	MIDDLE {
		override fun applyBackground(view: View) {
			view.setBackgroundResource(R.drawable.bg_card_section_middle)
		}
	},
	BOTTOM {
		override fun applyBackground(view: View) {
			view.setBackgroundResource(R.drawable.bg_card_section_bottom)
		}
	},
	SINGLE {
		override fun applyBackground(view: View) {
			view.setBackgroundResource(R.drawable.bg_card_section_single)
		}
	};

	/**
	 * Every constant overrides this, so any new constant has to supply its own drawable.
	 */
	abstract fun applyBackground(view: View)
}
