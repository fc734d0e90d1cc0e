/*
 * An Epoxy model that binds a web link's title and optional description into a constraint layout
 * cell. The cell becomes clickable only when a click callback is given. When a section item type
 * is present, its background and side margins are applied.
 */
package app.pelteren.attachments

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.ConstraintTextPairBinding
import app.cardsection.SectionItemType
import app.resources2.dpToPx
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

data class WebLinkCellBinder(
    @JvmField val viewData: WebLinkCellViewData,
    private val sectionItemType: SectionItemType?,
    @JvmField val onCellClicked: ((WebLinkCellViewData) -> Unit)?,
) : ViewBindingEpoxyModel<ConstraintTextPairBinding>() {

    init {
        // The Epoxy model id is the link's URL string.
        id(viewData.url.toString())
    }

    override val layoutId = R.layout.item_web_link_cell

    override fun bind(binding: ConstraintTextPairBinding): Unit = with(binding) {
        val viewData = viewData
        textView2.text = viewData.title
        textView.apply {
            text = viewData.description
            // A null description hides the description view entirely instead of leaving it empty.
            isVisible = viewData.description != null
        }

        val onCellClicked = this@WebLinkCellBinder.onCellClicked
        constraintLayout.apply {
            if (onCellClicked != null) {
                setOnClickListener {
                    onCellClicked(viewData)
                }
            }

            sectionItemType?.applyBackground(this)

            with(layoutParams) {
                if (this is ViewGroup.MarginLayoutParams) {
                    // With a section type, 16 dp is converted to pixels for both sides; without
                    // one, the margins are 0 so the cell spans the full width.
                    val margin = if (sectionItemType != null) context.dpToPx(16) else 0
                    marginStart = margin
                    marginEnd = margin

                    // Reassigning the params makes the view apply the changed margins.
                    setLayoutParams(this)
                }
            }
        }
    }

    override fun createBinding(view: View) = ConstraintTextPairBinding(view.findViewById(R.id.itemWebLinkCellDescription), view.findViewById(R.id.itemWebLinkCellTitle), view as ConstraintLayout)
}
