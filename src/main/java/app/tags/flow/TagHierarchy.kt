/*
 * Holds a parcelable path of tag ids: the current tag plus the ordered parents above it. Moving
 * deeper pushes the old current id onto the parents, and the parcel methods write and read the ids
 * in the same order.
 */
package app.tags.flow

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.epoxy.i0_2
import identifiers.Identifier
import java.util.UUID

data class TagHierarchy(
    val currentTagId: Identifier<Tag, UUID>,
    val parentTagIds: List<Identifier<Tag, UUID>> = emptyList(),
) : Parcelable {
    /** The parents' ids under the name the Java click router reads. */
    @JvmField
    val parents: List<Identifier<Tag, UUID>> = parentTagIds

    /**
     * Returns a new hierarchy and leaves this one unchanged; for example current C with parents
     * [A] becomes current D with parents [A, C].
     */
    fun withNewCurrentTag(newTagId: Identifier<Tag, UUID>): TagHierarchy {
        return TagHierarchy(newTagId, parentTagIds + currentTagId)
    }

    fun findCurrentTag(allTags: List<Tag>): Tag? {
        return allTags.firstOrNull { it.id == currentTagId }
    }

    /**
     * Parents come first and the current id last, so parents [A, C] with current D give [A, C, D].
     */
    fun allTagIds(): List<Identifier<Tag, UUID>> {
        return parentTagIds + currentTagId
    }

    override fun describeContents(): Int = 0

    // Ids are written as their string form: the current one first, then the list of parents
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(i0_2.c(currentTagId))
        parcel.writeStringList(parentTagIds.map { i0_2.c(it) })
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagHierarchy> {
            override fun createFromParcel(source: Parcel): TagHierarchy {
                // Reads in the order written, current id first and then the parents, parsing each
                // string with UUID.fromString.
                val currentTagId = Identifier<Tag, UUID>(UUID.fromString(source.readString()))
                val parentTagIds = ArrayList<String>()
                    .also { source.readStringList(it) }
                    .map { Identifier<Tag, UUID>(UUID.fromString(it)) }
                return TagHierarchy(currentTagId, parentTagIds)
            }

            override fun newArray(size: Int): Array<TagHierarchy?> = arrayOfNulls(size)
        }
    }
}
