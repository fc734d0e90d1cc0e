/*
 * Holds a document reached by an HTTP URL, with its display name, as a Parcelable. writeToParcel
 * stores the name and then the URL as a string. CREATOR reads them back in that order and parses
 * the URL again with toHttpUrl.
 */
package app.prompt.creation

import android.os.Parcel
import android.os.Parcelable
import extensions.android.readNonNullString
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class NewRemoteDocument(
    val url: HttpUrl,
    val name: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(url.toString())
    }

    @Suppress("UNCHECKED_CAST")
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NewRemoteDocument>
                = object : Parcelable.Creator<NewRemoteDocument> {

            override fun createFromParcel(source: Parcel): NewRemoteDocument {
                val name = source.readNonNullString()
                // toHttpUrl throws IllegalArgumentException if the stored string is not a valid
                // http or https URL. A string written by writeToParcel comes from an HttpUrl, so
                // it parses back.
                val url = source.readNonNullString().toHttpUrl()
                return NewRemoteDocument(name = name, url = url)
            }

            override fun newArray(size: Int): Array<NewRemoteDocument?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewRemoteDocument) return false

        if (name != other.name) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Combines the hashes as 31 * name + url over the same two fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewRemoteDocument(name=$name, url=$url)"
    }
}
