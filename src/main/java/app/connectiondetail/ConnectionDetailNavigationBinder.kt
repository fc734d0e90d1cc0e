/*
 * Epoxy row with three navigation entries on the connection detail screen. Each entry sends its
 * own ConnectionDetailSection to the single onClicked callback, so the host learns which of
 * documents, projects or prompts was tapped.
 */
package app.connectiondetail

import android.view.View
import app.binding.ItemConnectionDetailNavigationBinding
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

data class ConnectionDetailNavigationBinder(@JvmField val onClicked: (ConnectionDetailSection) -> Unit) :
    ViewBindingEpoxyModel<ItemConnectionDetailNavigationBinding>() {
    /** The section click under the name the Java click router reads. */
    @JvmField
    internal val onSectionClick: (ConnectionDetailSection) -> Unit = onClicked

    override val layoutId = R.layout.item_connection_detail_navigation

    /**
     * The id is a constant, so every instance of this model shares one Epoxy id.
     */
    init {
        id("ConnectionDetailNavigation")
    }

    /**
     * Listeners are set again on every bind, so a reused view always calls the onClicked of the
     * model it is currently bound to.
     */
    override fun bind(binding: ItemConnectionDetailNavigationBinding): Unit = with(binding) {
        itemConnectionDetailNavigationDocuments.setOnClickListener {
            this@ConnectionDetailNavigationBinder.onClicked(ConnectionDetailSection.DOCUMENTS)
        }

        itemConnectionDetailNavigationProjects.setOnClickListener {
            this@ConnectionDetailNavigationBinder.onClicked(ConnectionDetailSection.PROJECTS)
        }

        itemConnectionDetailNavigationPrompts.setOnClickListener {
            this@ConnectionDetailNavigationBinder.onClicked(ConnectionDetailSection.PROMPTS)
        }
    }

    override fun createBinding(view: View): ItemConnectionDetailNavigationBinding =
        ItemConnectionDetailNavigationBinding.bind(view)
}
