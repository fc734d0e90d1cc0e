/*
 * An Epoxy model that hosts the relation list in a RecyclerView, driven by the binding
 * controller's adapter. Left swipes on relation cells go to SwipeToRemoveCallback.
 */
package app.pelteren.relations

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyTouchHelper
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.relations.PromptRelationsBindingController

internal data class PromptRelationsTabBinder(
    val bindingController: PromptRelationsBindingController
) : EpoxyModel<RecyclerView>() {
    init {
        id("Relations")
    }

    override fun bind(view: RecyclerView) {
        // The adapter is set on every bind, so the view always shows the current controller's
        // adapter.
        view.adapter = bindingController.getAdapter()
    }

    override fun buildView(parent: ViewGroup): View {
        // The layout manager and swipe helper are set up once, when the view is created, not on
        // each bind.
        val view = super.buildView(parent) as RecyclerView
        view.layoutManager = LinearLayoutManager(view.context)
        view.setHasFixedSize(true)
        // Relation items can be swiped left to remove them
        EpoxyTouchHelper.initSwiping(view)
            .left()
            .withTarget(PromptRelationCellBinder::class.java)
            .andCallbacks(SwipeToRemoveCallback(view.context))
        return view
    }

    override fun getDefaultLayout() = R.layout.item_prompt_detail_relations
}
