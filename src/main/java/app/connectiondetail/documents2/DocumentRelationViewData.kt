package app.connectiondetail.documents2

import androidx.annotation.DrawableRes
import app.documents.model.DocumentRelationKey

/**
 * isFaded is carried for the caller to dim the relation's display.
 */
data class DocumentRelationViewData(
    val type: DocumentRelationKey,
    @DrawableRes val iconRes: Int,
    val iconContentDescription: String,
    val label: String,
    val isFaded: Boolean
) {
    /** The relation's key under the name the Java click router reads. */
    @JvmField
    val key: DocumentRelationKey = type
}
