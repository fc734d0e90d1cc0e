/*
 * Epoxy model that hosts a nested RecyclerView and gives it the adapter of a participants binding
 * controller. The whole participants list then renders as a single outer item.
 */
package app.pelteren.participants

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.participants.PromptParticipantsBindingController

data class PromptParticipantsTabBinder(
    val bindingController: PromptParticipantsBindingController
): EpoxyModel<RecyclerView>() {
    init {
        id("Participants")
    }

    /**
     * The layout manager and fixed-size flag are set once, when the view is created, and not on
     * every bind.
     */
    override fun buildView(parent: ViewGroup): View {
        return super.buildView(parent).apply {
            val recyclerView = this as RecyclerView
            recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
            }
        }
    }

    override fun bind(view: RecyclerView) {
        // Each bind only swaps in the controller's current adapter.
        view.adapter = bindingController.adapter
    }

    override fun getDefaultLayout(): Int = R.layout.item_prompt_detail_participants
}
