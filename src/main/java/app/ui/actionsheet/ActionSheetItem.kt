package app.ui.actionsheet

import android.os.Parcel
import android.os.Parcelable

data class ActionSheetItem(
    val id: String,
    val label: String,
    val icon: Int?
) : Parcelable {

    /** The id under which the sheet reports the chosen item. */
    val itemId: String get() = id

    /**
     * A null icon is written as a single 0 flag; a present icon as 1 followed by its value, e.g.
     * icon 42 writes 1, 42.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        icon?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionSheetItem> {
            // Reads must follow the write order exactly; the icon value is read only when the flag
            // is nonzero.
            override fun createFromParcel(source: Parcel): ActionSheetItem {
                return ActionSheetItem(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt().takeIf { it != 0 }?.let { source.readInt() }
                )
            }

            override fun newArray(size: Int): Array<ActionSheetItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
