/*
 * Carries three lists of documents, existing document ids plus new local and remote documents, and
 * moves them across a Parcel. writeToParcel writes the ids as a string list and then each document
 * list, and CREATOR reads them back in that same order, so the two sides must change together.
 */
package app.prompt2

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import app.documents.model.Document
import app.prompt.creation.LocalDocument
import app.prompt.creation.RemoteDocument
import com.airbnb.epoxy.i0_2
import extensions.android.writeParcelableList
import identifiers.Identifier
import java.util.UUID

/**
 * With the mask constructor, defaults = 5 (bits 0 and 2) leaves documentIds and newRemoteDocuments
 * empty and takes newLocalDocuments as passed; a null argument whose bit is clear throws at the
 * !!.
 */
data class ObroTiaDocuments(
    val documentIds: List<Identifier<Document, UUID>> = emptyList(),
    val newLocalDocuments: List<LocalDocument> = emptyList(),
    val newRemoteDocuments: List<RemoteDocument> = emptyList()
) : Parcelable {
    /**
     * Every argument with a mask of those that take their default (bit n for the n-th argument, as
     * Kotlin's own default-arguments constructor reads it): the form the Java click dispatchers call.
     */
    constructor(
        documentIds: List<Identifier<Document, UUID>>?,
        newLocalDocuments: List<LocalDocument>?,
        newRemoteDocuments: List<RemoteDocument>?,
        defaults: Int,
    ) : this(
        documentIds = if (defaults and (1 shl 0) != 0) emptyList() else documentIds!!,
        newLocalDocuments = if (defaults and (1 shl 1) != 0) emptyList() else newLocalDocuments!!,
        newRemoteDocuments = if (defaults and (1 shl 2) != 0) emptyList() else newRemoteDocuments!!,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // readDocumentIds parses each of these strings with UUID.fromString, which throws
        // IllegalArgumentException on any string not in UUID form.
        dest.writeStringList(documentIds.map { i0_2.c(it) })
        dest.writeParcelableList(newLocalDocuments)
        dest.writeParcelableList(newRemoteDocuments)
    }

    companion object CREATOR : Parcelable.Creator<ObroTiaDocuments> {
        override fun createFromParcel(parcel: Parcel) = ObroTiaDocuments(
            documentIds = readDocumentIds(parcel),
            newLocalDocuments = readParcelables(parcel, LocalDocument::class.java),
            newRemoteDocuments = readParcelables(parcel, RemoteDocument::class.java)
        )

        override fun newArray(size: Int): Array<ObroTiaDocuments?> = arrayOfNulls(size)

        fun readDocumentIds(parcel: Parcel): List<Identifier<Document, UUID>> {
            val stringList = ArrayList<String>()
            parcel.readStringList(stringList)
            return stringList.map { Identifier<Document, UUID>(UUID.fromString(it)) }
        }

        // A count of -1 stands for an absent list; null entries are skipped
        private fun <T : Parcelable> readParcelables(parcel: Parcel, type: Class<T>): List<T> {
            // Expects a count followed by that many parcelables, and writeParcelableList must
            // write that same layout for the reads to line up.
            val count = parcel.readInt()
            if (count == -1) {
                return emptyList()
            }
            val result = ArrayList<T>()
            for (index in 0 until count) {
                // API 33 adds the overload that also takes the expected class, while earlier
                // releases have only the deprecated loader form. Both use the element class's
                // loader to build entries.
                val item: T? = if (Build.VERSION.SDK_INT >= 33) {
                    parcel.readParcelable(type.classLoader, type)
                } else {
                    @Suppress("DEPRECATION")
                    parcel.readParcelable<T>(type.classLoader)
                }
                if (item != null) {
                    result.add(item)
                }
            }
            return result
        }
    }
}
