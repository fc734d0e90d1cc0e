/*
 * Holds a document picked on the device, with its MIME type, file and display name, as a
 * Parcelable so it can be passed between components. writeToParcel writes the name, the MIME raw
 * value and the file in that order. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Equality and hashing cover all three fields.
 */
package app.prompt.creation

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import app.attachments.MimeType
import extensions.android.readNonNullString
import java.io.File

class NewLocalDocument(
    val mimeType: MimeType,
    val file: File,
    val name: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(mimeType.rawValue)
        // File is Serializable, so it is written as a serialized object rather than as a path
        // string, and readFile must read it last to match this order.
        dest.writeSerializable(file)
    }

    @Suppress("UNCHECKED_CAST")
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NewLocalDocument>
                = object : Parcelable.Creator<NewLocalDocument> {

            override fun createFromParcel(source: Parcel): NewLocalDocument {
                return NewLocalDocument(source)
            }

            override fun newArray(size: Int): Array<NewLocalDocument?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Uses the typed readSerializable on Android 13 and later and the untyped one before that.
         * In either case a missing or non-File value fails with NullPointerException at the !!.
         */
        private fun readFile(parcel: Parcel): File {
            return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcel.readSerializable(
                    File::class.java.classLoader,
                    File::class.java
                )
            } else {
                parcel.readSerializable() as? File
            })!!
        }
    }

    constructor(parcel: Parcel) : this (
        name = parcel.readNonNullString(),
        mimeType = MimeType(rawValue = parcel.readNonNullString()),
        file = readFile(parcel)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewLocalDocument) return false

        if (name != other.name) return false
        if (mimeType != other.mimeType) return false
        if (file != other.file) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + file.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewLocalDocument(name=$name, mimeType=$mimeType, file=$file)"
    }
}
