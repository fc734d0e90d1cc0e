/*
 * Builds the list row for one attachment's agree step. The row's background comes from `itemType`,
 * and its icon, description and tint come from `agreeSection`. A tap reports the attachment's
 * identifier through `onClick`.
 */
package com.brivotor.app.pelteren.ui.signing

import android.content.res.ColorStateList
import android.view.View
import attachments.Attachment
import app.binding.LinearImageBinding2
import app.cardsection.SectionItemType
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import identifiers.Identifier
import java.util.UUID

internal data class ReadSignAttachmentAgreeBinder(
    private val itemType: SectionItemType,
    private val id: Identifier<Attachment, UUID>,
    private val agreeSection: ReadSignViewData.AgreeSection,
    private val onClick: (typedId: Identifier<Attachment, UUID>) -> Unit,
) : ViewBindingEpoxyModel<LinearImageBinding2>() {

    init {
        // The "-agree" suffix keeps this model id apart from the fill rows built from the same
        // attachment, which use "-fill-<element>".
        id("${i0_2.c(id)}-agree")
    }

    override fun getDefaultLayout(): Int = R.layout.item_read_sign_attachment_agree

    override fun bind(binding: LinearImageBinding2): Unit = with(binding) {
        root.apply {
            itemType.applyBackground(this)
            agreeSection.run {
                imageView.apply {
                    setImageResource(iconRes)
                    contentDescription = iconContentDescription
                    // The tint is resolved against the row's context at bind time, so it follows
                    // that context's resources.
                    imageTintList = ColorStateList.valueOf(iconTint.resolve(root.context))
                }
            }
            // The qualified `this` is needed because inside `root.apply` a bare `id` would resolve
            // to the View's integer id rather than the attachment identifier.
            setOnClickListener { onClick(this@ReadSignAttachmentAgreeBinder.id) }
        }
    }

    override fun createBinding(view: View): LinearImageBinding2 = LinearImageBinding2.bind(view)
}
