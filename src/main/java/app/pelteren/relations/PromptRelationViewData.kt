/*
 * Holds the data one relation row displays, with value equality over all six constructor
 * properties so the row model's equality can detect changed content. key is the same reference as
 * type, exposed as a plain field.
 */
package app.pelteren.relations

import app.activity.ThreadKey

class PromptRelationViewData(
    val type: ThreadKey,
    val iconRes: Int,
    val iconContentDescription: String,
    val label: String,
    val isFaded: Boolean,
    val isRemovable: Boolean
) {
    /** The relation's key under the name the Java menu callback reads. */
    @JvmField
    val key: ThreadKey = type

    /**
     * key is left out because it always equals type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PromptRelationViewData) {
            return false
        }

        if (this.type != other.type) {
            return false
        }

        if (iconRes != other.iconRes) {
            return false
        }

        if (iconContentDescription != other.iconContentDescription) {
            return false
        }

        if (label != other.label) {
            return false
        }

        if (isFaded != other.isFaded) {
            return false
        }

        if (isRemovable != other.isRemovable) {
            return false
        }

        return true
    }

    /**
     * Booleans fold in as 1 or 0; for example, isFaded true and isRemovable false add 1 at the
     * fifth step and 0 at the last.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + iconRes
        result = 31 * result + iconContentDescription.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + (if (isFaded) 1 else 0)
        result = 31 * result + (if (isRemovable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PromptRelationViewData(type=" + type + ", iconRes=" + iconRes +
            ", iconContentDescription=" + iconContentDescription + ", label=" + label +
            ", isFaded=" + isFaded + ", isRemovable=" + isRemovable + ")"
    }
}
