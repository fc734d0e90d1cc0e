/*
 * Lists the file kinds a document cell can show and gives each kind a string resource, a drawable
 * icon and a theme color attribute. Each property is a when expression over all nine constants.
 * That makes every when exhaustive, so a new constant will not compile until each of the three
 * mappings gets a branch for it.
 */
package app.connectiondetail.documents2

import androidx.annotation.DrawableRes
import app.views.AttrColor
import com.brivotor.android.getbusy.R

enum class DocumentFileKind {
    AUDIO,
    GENERIC,
    IMAGE,
    MESSAGE,
    PDF,
    PRESENTATION,
    SPREADSHEET,
    TEXT,
    VIDEO;

    /**
     * The string resource id used to label the kind. Every constant has its own entry, so no two
     * kinds share a label.
     */
    val titleResId: Int
        get() = when (this) {
            DocumentFileKind.AUDIO -> R.string.document_type_audio_cd
            DocumentFileKind.GENERIC -> R.string.document_type_generic_cd
            DocumentFileKind.IMAGE -> R.string.document_type_image_cd
            DocumentFileKind.MESSAGE -> R.string.document_type_message_cd
            DocumentFileKind.PDF -> R.string.document_type_pdf_cd
            DocumentFileKind.PRESENTATION -> R.string.document_type_presentation_cd
            DocumentFileKind.SPREADSHEET -> R.string.document_type_spreadsheet_cd
            DocumentFileKind.TEXT -> R.string.document_type_text_cd
            DocumentFileKind.VIDEO -> R.string.document_type_video_cd
        }

    val iconResId: Int
        /**
         * The annotation lets lint check that callers pass the returned Int only where a drawable
         * resource id is expected.
         */
        @DrawableRes
        get() = when (this) {
            DocumentFileKind.AUDIO -> R.drawable.ic_document_audio
            DocumentFileKind.GENERIC -> R.drawable.ic_document_generic
            DocumentFileKind.IMAGE -> R.drawable.ic_document_image
            DocumentFileKind.MESSAGE -> R.drawable.ic_document_message
            DocumentFileKind.PDF -> R.drawable.ic_document_pdf
            DocumentFileKind.PRESENTATION -> R.drawable.ic_document_presentation
            DocumentFileKind.SPREADSHEET -> R.drawable.ic_document_spreadsheet
            DocumentFileKind.TEXT -> R.drawable.ic_document_text
            DocumentFileKind.VIDEO -> R.drawable.ic_document_video
        }

    /**
     * Returns a theme attribute id wrapped in AttrColor, not a resolved color value. AUDIO,
     * GENERIC, IMAGE and VIDEO all share colorSystemGray, so only the other five kinds are told
     * apart by color.
     */
    val color: AttrColor
        get() = when (this) {
            DocumentFileKind.AUDIO -> AttrColor(R.attr.colorSystemGray)
            DocumentFileKind.GENERIC -> AttrColor(R.attr.colorSystemGray)
            DocumentFileKind.IMAGE -> AttrColor(R.attr.colorSystemGray)
            DocumentFileKind.MESSAGE -> AttrColor(R.attr.colorFileKindMessage)
            DocumentFileKind.PDF -> AttrColor(R.attr.colorFileKindPdf)
            DocumentFileKind.PRESENTATION -> AttrColor(R.attr.colorFileKindPresentation)
            DocumentFileKind.SPREADSHEET -> AttrColor(R.attr.colorFileKindSpreadsheet)
            DocumentFileKind.TEXT -> AttrColor(R.attr.colorFileKindText)
            DocumentFileKind.VIDEO -> AttrColor(R.attr.colorSystemGray)
        }
}
