/*
 * Builds an Epoxy row for one attachment's read state. It applies the section item background,
 * shows an optional tinted icon described by readSection, and reports the attachment id when the
 * row is tapped.
 */
package com.brivotor.app.pelteren.ui.signing

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.isGone
import attachments.Attachment
import app.cardsection.SectionItemType
import com.airbnb.epoxy.i0_2 as i0
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import app.binding.LinearImageBinding
import identifiers.Identifier
import java.util.UUID

data class ReadSignAttachmentReadBinder(
    val itemType: SectionItemType,
    val id: Identifier<Attachment, UUID>,
    val readSection: ReadSignContent.ReadSection,
    val onClick: (Identifier<Attachment, UUID>) -> Unit
) : ViewBindingEpoxyModel<LinearImageBinding>() {

    init {
        // The model id is derived from the attachment id plus a "-read" suffix, so this row is
        // told apart from any other model whose id comes from the same attachment.
        id("${i0.c(id)}-read")
    }

    override fun getDefaultLayout(): Int = R.layout.item_read_sign_attachment_read

    override fun bind(binding: LinearImageBinding) {
        binding.root.let { container ->
            itemType.applyBackground(container)

            binding.itemReadSignAttachmentReadIcon.let { iconImage ->
                iconImage.isGone = readSection.iconRes == null
                readSection.iconRes?.let {
                    iconImage.setImageResource(it)
                    iconImage.contentDescription = readSection.iconContentDescription
                    iconImage.imageTintList = ColorStateList.valueOf(
                        readSection.iconTint.resolveColor(container.context),
                    )
                }
            }

            // The listener is replaced on every bind, so a recycled view reports this model's id,
            // not the one from an earlier bind.
            container.setOnClickListener {
                onClick(id)
            }
        }
    }

    override fun createBinding(view: View): LinearImageBinding = LinearImageBinding.bind(view)
}
