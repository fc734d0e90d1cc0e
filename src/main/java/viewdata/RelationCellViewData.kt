package viewdata

import app.activity.ThreadKey

/**
 * Each cell is keyed by its thread key and may be removable.
 */
data class RelationCellViewData(
    val type: ThreadKey,
    val iconRes: Int,
    val iconContentDescription: String,
    val label: String,
    val isRemovable: Boolean,
) {
    /** The relation's key under the name the Java click router reads. */
    @JvmField
    val key: ThreadKey = type
}
