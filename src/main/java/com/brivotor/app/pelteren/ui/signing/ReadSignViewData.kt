package com.brivotor.app.pelteren.ui.signing

import androidx.annotation.DrawableRes
import app.activity.Attachment
import app.formfields.FillFormElement
import identifiers.Identifier
import app.system.IconTint
import java.util.UUID

/**
 * Screen model for the read-and-sign list. It is built only once a configuration exists, so a null
 * view state means "not configured yet", not "no sections".
 */
data class ReadSignViewData(
    val sections: List<Section>,
    val showProgressOverlay: Boolean
) {
    data class FillItem(
        val formElementText: String,
        val pageText: String,
        @DrawableRes val iconRes: Int,
        val iconContentDescription: String,
        val iconTint: IconTint,
        val formElementId: Identifier<FillFormElement, String>
    )

    /**
     * One section per attachment. The id is what openDocumentSigning receives to launch signing
     * for that attachment.
     */
    data class Section(
        val id: Identifier<Attachment, UUID>,
        val title: String,
        val type: SectionType
    )

    sealed class SectionType
    data class AgreeSection(
        @DrawableRes val iconRes: Int,
        val iconContentDescription: String,
        val iconTint: IconTint
    ) : SectionType()

    /**
     * Unlike AgreeSection, the icon and its description may be null, so a read section can show no
     * icon. The tint is still required.
     */
    data class ReadSection(
        @DrawableRes val iconRes: Int?,
        val iconContentDescription: String?,
        val iconTint: IconTint
    ) : SectionType()

    data class FillSection(
        val items: List<FillItem>
    ) : SectionType()

    /**
     * Signed and pending sections carry no data, so single objects are enough.
     */
    object SignedSection : SectionType()
    object PendingSection : SectionType()
}
