/*
 * Holds what the read-and-sign list draws: one Section per attachment, plus whether the progress
 * overlay covers the list. Each section's SectionType picks its row content: agree, read, fill
 * with its items, signed, or pending. The companion's factories and the aliases let mapping and
 * binding code reach the same classes under their own names.
 */
package com.brivotor.app.pelteren.ui.signing

import androidx.annotation.DrawableRes
import app.activity.Attachment
import app.formfields.FillFormElement
import identifiers.Identifier
import app.system.IconTint
import java.util.UUID

data class ReadSignViewData(
    val sections: List<Section>,
    val showProgressOverlay: Boolean
) {
    /**
     * One fillable field of a fill section. Its formElementId is what onFillClicked passes on to
     * the signing screen.
     */
    data class FillItem(
        val formElementText: String,
        val pageText: String,
        @DrawableRes val iconRes: Int,
        val iconContentDescription: String,
        val iconTint: IconTint,
        val formElementId: Identifier<FillFormElement, String>
    )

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
     * The icon and its description may be absent here, unlike in AgreeSection.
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
     * Plain objects, since these sections carry nothing beyond the Section's id and title.
     */
    object SignedSection : SectionType()
    object PendingSection : SectionType()

    // The names the list's binding controller gives the section types: a failed download is
    // pending a retry, and a document that is not downloaded for signing could not be loaded.
    typealias Agree = AgreeSection
    typealias Fill = FillSection
    typealias Read = ReadSection
    typealias Retry = PendingSection
    typealias CouldNotLoad = SignedSection

    /** The sections and rows by the names the state mapper gives their values. */
    companion object {
        /**
         * The calls inside use the constructors' parameter names, which only the constructors
         * have, so they resolve to the constructors and not back to these factories.
         */
        fun Section(attachmentId: Identifier<Attachment, UUID>, headline: String, sectionType: SectionType) =
            Section(id = attachmentId, title = headline, type = sectionType)

        fun AgreeSection(@DrawableRes agreeIconResId: Int, iconDescription: String, iconTint: IconTint) =
            AgreeSection(iconRes = agreeIconResId, iconContentDescription = iconDescription, iconTint = iconTint)

        fun ReadSection(@DrawableRes readIconResId: Int?, iconDescription: String?, iconTint: IconTint) =
            ReadSection(iconRes = readIconResId, iconContentDescription = iconDescription, iconTint = iconTint)

        fun FillSection(forms: List<FillItem>) = FillSection(items = forms)

        fun FillItem(
            labelText: String,
            pageText: String,
            @DrawableRes fillIconResId: Int,
            iconDescription: String,
            iconTint: IconTint,
            identifier: Identifier<FillFormElement, String>,
        ) = FillItem(
            formElementText = labelText,
            pageText = pageText,
            iconRes = fillIconResId,
            iconContentDescription = iconDescription,
            iconTint = iconTint,
            formElementId = identifier,
        )
    }
}

/** A section's headline, by the name the binding controller reads. */
val ReadSignViewData.Section.text: String get() = title
