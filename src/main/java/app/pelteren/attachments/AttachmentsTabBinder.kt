/*
 * Epoxy model that hosts the attachments list as a nested RecyclerView with the fixed id
 * "Attachments". The view is set up once with a vertical linear layout and fixed size, and each
 * bind only attaches the controller's adapter.
 */
package app.pelteren.attachments

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.attachments.AttachmentsBindingController

data class AttachmentsTabBinder(
    val bindingController: AttachmentsBindingController,
) : EpoxyModel<RecyclerView>() {
    init {
        id("Attachments")
    }

    override fun bind(view: RecyclerView) {
        view.adapter = bindingController.adapter
    }

    /**
     * Layout setup lives here rather than in bind, so it runs once per created view and not on
     * every rebind.
     */
    override fun buildView(parent: ViewGroup): View {
        return super.buildView(parent).apply {
            this as RecyclerView
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_prompt_detail_attachments
    }
}
