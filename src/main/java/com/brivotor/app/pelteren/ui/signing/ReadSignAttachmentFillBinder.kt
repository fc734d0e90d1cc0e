/*
 * Builds the list row for one form element to fill in an attachment. The row shows a tinted icon,
 * the element's text and its page text on a background chosen by `itemType`. A tap reports both
 * the attachment and the form element through `onClick`. `fieldId` and `onFieldClicked` expose the
 * same pair, so the click can also be dispatched without the view.
 */
package com.brivotor.app.pelteren.ui.signing

import android.content.res.ColorStateList
import android.view.View
import attachments.Attachment
import app.binding.TextRowBinding
import app.cardsection.SectionItemType
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import app.formfields.FillFormElement as FormElement
import identifiers.Identifier
import java.util.UUID

internal data class ReadSignAttachmentFillBinder(
    private val itemType: SectionItemType,
    private val id: Identifier<Attachment, UUID>,
    private val fillItem: ReadSignViewData.FillItem,
    private val onClick: (id: Identifier<Attachment, UUID>, element: Identifier<FormElement, String>) -> Unit,
) : ViewBindingEpoxyModel<TextRowBinding>() {

    init {
        // The element's value is part of the id, so several fill rows for one attachment stay
        // distinct. For example, element "sig1" gives "<attachment>-fill-sig1". Two rows with the
        // same element value in one attachment would share an id.
        id("${i0_2.c(id)}-fill-${fillItem.formElementId.value}")
    }

    override fun getDefaultLayout(): Int = R.layout.item_read_sign_attachment_fill

    /** The form element this row fills, as the Java click dispatcher (kind 22) reads it. */
    fun fieldId(): Identifier<app.formfields.FillFormElement, String> = fillItem.formElementId

    /** A click on this row with [fieldId]: reports the row's attachment and that form element. */
    fun onFieldClicked(fieldId: Identifier<app.formfields.FillFormElement, String>) = onClick(id, fieldId)

    override fun bind(binding: TextRowBinding): Unit = with(binding) {
        root.apply {
            itemType.applyBackground(this)
            fillItem.run {
                icon.apply {
                    setImageResource(iconRes)
                    contentDescription = iconContentDescription
                    imageTintList = ColorStateList.valueOf(iconTint.resolve(root.context))
                }
                // The title and subtitle are set on every bind, so a recycled row never keeps text
                // from another element.
                title.text = formElementText
                subtitle.text = pageText
            }
            // The qualified `this` avoids the View's own integer `id` inside `root.apply`. The
            // click sends the same pair as `onFieldClicked(fieldId())`.
            setOnClickListener { onClick(this@ReadSignAttachmentFillBinder.id, fillItem.formElementId) }
        }
    }

    override fun createBinding(view: View): TextRowBinding = TextRowBinding.bind(view)
}
