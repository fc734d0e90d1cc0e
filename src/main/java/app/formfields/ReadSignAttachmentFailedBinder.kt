/*
 * Epoxy row for an attachment whose download failed, with a retry action. The model id is derived
 * from the attachment id. Binding styles the row by its section item type and wires the action to
 * the given callback.
 */
package app.formfields

import android.view.View
import app.activity.Attachment
import app.binding.ItemReadSignAttachmentFailedBinding
import app.cardsection.SectionItemType
import identifiers.Identifier
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import java.util.UUID

/** Failure row for an attachment, with a clickable action. */
data class ReadSignAttachmentFailedBinder(
    private val itemType: SectionItemType,
    private val id: Identifier<Attachment, UUID>,
    private val onClick: (Identifier<Attachment, UUID>) -> Unit,
) : ViewBindingEpoxyModel<ItemReadSignAttachmentFailedBinding>() {
    /** The attachment's id and the retry click under the names the Java click router reads. */
    @JvmField
    internal val item: Identifier<Attachment, UUID> = id

    @JvmField
    internal val onRetry: (Identifier<Attachment, UUID>) -> Unit = onClick
    init {
        // The "-failed" suffix is appended to the id derived from the attachment id.
        id(i0_2.c(id) + "-failed")
    }

    override fun getDefaultLayout(): Int = R.layout.item_read_sign_attachment_failed

    override fun bind(binding: ItemReadSignAttachmentFailedBinding): Unit = with(binding) {
        itemType.applyToBackground(root)
        // Each bind replaces the click listener, so a recycled view calls this model's callback
        // with this model's attachment id.
        itemReadSignAttachmentFailedAction.setOnClickListener {
            onClick(id)
        }
    }

    override fun createBinding(view: View): ItemReadSignAttachmentFailedBinding =
        ItemReadSignAttachmentFailedBinding.bind(view)
}
