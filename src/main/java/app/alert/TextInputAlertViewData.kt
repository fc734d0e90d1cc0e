/*
 * Carries the settings of a text-input alert through a Parcel so they can be stored in fragment
 * arguments. writeToParcel and CREATOR.createFromParcel must handle the same seven fields in the
 * same order, with a presence flag written before the optional negative label. equals and hashCode
 * cover all seven fields, so two instances with the same contents count as equal.
 */
package app.alert

import android.os.Parcel
import android.os.Parcelable
import extensions.android.readNonNullString

class TextInputAlertViewData(
    val id: String,
    val title: String,
    val initialText: String,
    val inputHint: String,
    val inputType: Int,
    val negativeActionText: String?,
    val positiveActionText: String,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(initialText)
        dest.writeString(inputHint)
        dest.writeInt(inputType)
        // A 1/0 flag comes before the optional negative label so the reader knows whether a string
        // follows. For example, null writes just 0, while "Cancel" writes 1 and then the string.
        if (negativeActionText != null) {
            dest.writeInt(1)
            dest.writeString(negativeActionText)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(positiveActionText)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances are equal only when every field matches; fields are checked in declaration
     * order, and the first difference returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is TextInputAlertViewData) {
            return false
        } else if (id != other.id) {
            return false
        } else if (title != other.title) {
            return false
        } else if (initialText != other.initialText) {
            return false
        } else if (inputHint != other.inputHint) {
            return false
        } else if (inputType != other.inputType) {
            return false
        } else if (negativeActionText != other.negativeActionText) {
            return false
        } else if (positiveActionText != other.positiveActionText) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with multiplier 31, and a null negative label counts as 0. For
        // field hashes a and b, the first two steps give 31*(31*0+a)+b = 31a+b. Equal objects
        // always hash equally because the same seven fields are used as in equals.
        var result = 0
        result = 31 * result + id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + initialText.hashCode()
        result = 31 * result + inputHint.hashCode()
        result = 31 * result + inputType
        result = 31 * result + (negativeActionText?.hashCode() ?: 0)
        result = 31 * result + positiveActionText.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextInputAlertViewData(id=$id, title=$title, initialText=$initialText, inputHint=$inputHint, inputType=$inputType, negativeActionText=$negativeActionText, positiveActionText=$positiveActionText)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextInputAlertViewData> =
            object : Parcelable.Creator<TextInputAlertViewData> {
                override fun createFromParcel(source: Parcel): TextInputAlertViewData {
                    // Reads in exactly the order writeToParcel wrote. The flag decides whether a
                    // string is read for the negative label, so after a 0 the next string goes to
                    // positiveActionText.
                    return TextInputAlertViewData(
                        id = source.readNonNullString(),
                        title = source.readNonNullString(),
                        initialText = source.readNonNullString(),
                        inputHint = source.readNonNullString(),
                        inputType = source.readInt(),
                        negativeActionText = if (source.readInt() == 0) null else source.readString(),
                        positiveActionText = source.readNonNullString(),
                    )
                }

                // The framework calls this to build typed arrays when unparcelling.
                override fun newArray(size: Int): Array<TextInputAlertViewData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
