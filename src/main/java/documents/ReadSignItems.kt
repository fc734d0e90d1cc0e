/*
 * Builds the list row shown in a read-and-sign section for an attachment that cannot be shown: a
 * list model keyed by the attachment's id that inflates its layout and styles only its background
 * from the section item type.
 */
package documents

import android.view.View
import app.activity.Attachment
import app.cardsection.SectionItemType
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.app.databinding.ItemReadSignAttachmentCouldNotLoadBinding
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import identifiers.Identifier
import java.util.UUID

/** The read-and-sign row of a document whose download failed, with its retry action. */
typealias RetryItem = app.formfields.ReadSignAttachmentFailedBinder

/** The read-and-sign row of a document that can't be shown for signing. */
data class CouldNotLoadItem(
    private val itemType: SectionItemType,
    private val id: Identifier<Attachment, UUID>,
) : ViewBindingEpoxyModel<ItemReadSignAttachmentCouldNotLoadBinding>() {
    init {
        // The suffix keeps this model's id apart from other models built for the same attachment.
        id("${i0_2.c(id)}-could-not-load")
    }

    override fun getDefaultLayout(): Int = R.layout.item_read_sign_attachment_could_not_load

    override fun bind(binding: ItemReadSignAttachmentCouldNotLoadBinding) {
        itemType.applyBackground(binding.root)
    }

    override fun createBinding(view: View) = ItemReadSignAttachmentCouldNotLoadBinding.bind(view)
}
