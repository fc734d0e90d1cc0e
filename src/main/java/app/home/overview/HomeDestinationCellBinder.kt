/*
 * Epoxy model for one home destination card that shows an icon, a title and an optional count
 * badge. Tapping the card calls onClicked with the destination id.
 */
package app.home.overview

import android.view.View
import app.binding.CardTextBinding
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

internal data class HomeDestinationCellBinder(
    @JvmField
    val viewData: HomeDestinationViewData,
    val onClicked: (HomeDestination)->Unit
) : ViewBindingEpoxyModel<CardTextBinding>() {
    init {
        // The Epoxy id is the enum name, so two cells for the same destination would share one id.
        id(viewData.id.name)
    }

    /** The click callback under the name the Java click handler reads. */
    @JvmField
    val onClick: (HomeDestination) -> Unit = onClicked

    override fun getDefaultLayout(): Int {
        return R.layout.item_home_destination_cell
    }

    override fun bind(binding: CardTextBinding) {
        with(viewData) {
            binding.imageView.setImageResource(iconRes)
            binding.textView2.text = title
            binding.textView.apply {
                text = count
                // A null count hides the badge; an empty string would still show it.
                visibility = if (count == null) View.GONE else View.VISIBLE
            }
        }
        binding.cardView.setOnClickListener { onClicked.invoke(viewData.id) }
    }

    override fun createBinding(view: View): CardTextBinding = CardTextBinding.bind(view)
}
