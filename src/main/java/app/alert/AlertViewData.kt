/*
 * Parcelable view data for an alert dialog, written and read by hand so it can travel in fragment
 * arguments. writeToParcel and CREATOR must keep the same field order, with the optional negative
 * text preceded by an int presence flag.
 */
package app.alert

import android.os.Parcel
import android.os.Parcelable
import extensions.android.readNonNullString

data class AlertViewData(
    val id: String = "NONE",
    val title: String,
    val message: String,
    val negativeActionText: String? = null,
    val positiveActionText: String,
) : Parcelable {

    /**
     * The id left at its default, as the app's Java listeners construct it (the last argument is the compiled
     * default-argument mask).
     */
    constructor(
        title: String,
        message: String,
        negativeActionText: String?,
        positiveActionText: String,
        mask: Int,
    ) : this(title = title, message = message, negativeActionText = negativeActionText, positiveActionText = positiveActionText)

    override fun describeContents(): Int = 0

    /**
     * Order: id, title, message, flag, optional negative text, positive text. When
     * negativeActionText is null, only the flag 0 is written, so the reader skips that string and
     * next reads positiveActionText.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(message)
        // Presence flag precedes the optional negative action text
        if (negativeActionText != null) {
            parcel.writeInt(1)
            parcel.writeString(negativeActionText)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(positiveActionText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertViewData> = object : Parcelable.Creator<AlertViewData> {
            // Reads the fields by position into the primary constructor, in the same order they
            // were written above.
            override fun createFromParcel(source: Parcel): AlertViewData = AlertViewData(
                source.readNonNullString(),
                source.readNonNullString(),
                source.readNonNullString(),
                if (source.readInt() != 0) source.readString() else null,
                source.readNonNullString(),
            )

            override fun newArray(size: Int): Array<AlertViewData?> = arrayOfNulls(size)
        }
    }
}
