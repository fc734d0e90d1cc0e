/*
 * Adds Parcel helpers that write an int flag or count before the data. Each read must mirror the
 * matching write in the same order.
 */
package extensions.android

import android.os.Parcel
import android.os.Parcelable

fun Parcel.writeBoolean(value: Boolean) = writeInt(if (value) 1 else 0)

fun Parcel.readBoolean(): Boolean = readInt() != 0

fun Parcel.readNonNullString() = readString()!!

fun <T : Parcelable> Parcel.writeParcelableList(values: List<T>) {
    writeInt(values.size)
    values.forEach { writeParcelable(it, 0) }
}

fun <T: Enum<T>> Parcel.writeEnum(e: T?) {
    // A null enum is written as -1; otherwise the ordinal is written, for example 1 for the second
    // constant.
    writeInt(e?.ordinal ?: -1)
}

/**
 * Writes 1 and then the value through [write], or 0 for null; [readNullable] reads it back.
 */
fun <T : Any> Parcel.writeNullable(value: T?, write: Parcel.(T) -> Unit) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        write(value)
    }
}

fun <T : Any> Parcel.readNullable(read: (Parcel) -> T): T? = if (readInt() != 0) read(this) else null
