/*
 * Carries a seed comment's id, text and author id across a Parcel, and every field is optional.
 * Each field is written as an int marker, 1 when set and 0 when null, followed by its string only
 * when set. createFromParcel reads the three pairs in the same order.
 */
package app.prompt2

import android.os.Parcel
import android.os.Parcelable
import app.activity.Comment
import com.airbnb.epoxy.i0_2
import identifiers.Identifier
import app.model.user.User
import java.util.UUID

data class ObroTiaSeedComment(
    val id: Identifier<Comment, UUID>? = null,
    val text: String? = null,
    val userId: Identifier<User, UUID>? = null
) : Parcelable {
    /** The seed comment's id under the name the creation flows use. */
    val commentId: Identifier<Comment, UUID>? get() = id

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id != null) {
            dest.writeInt(1)
            dest.writeString(i0_2.c(id))
        } else {
            dest.writeInt(0)
        }
        if (text != null) {
            dest.writeInt(1)
            dest.writeString(text)
        } else {
            dest.writeInt(0)
        }
        if (userId != null) {
            dest.writeInt(1)
            dest.writeString(i0_2.c(userId))
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ObroTiaSeedComment> {
        /**
         * Named arguments are evaluated in written order, so the reads follow the id, text, userId
         * order of writeToParcel; reordering them would pair markers with the wrong strings.
         */
        override fun createFromParcel(parcel: Parcel) = ObroTiaSeedComment(
            id = if (parcel.readInt() != 0) Identifier<Comment, UUID>(UUID.fromString(parcel.readString())) else null,
            text = if (parcel.readInt() != 0) parcel.readString() else null,
            userId = if (parcel.readInt() != 0) Identifier<User, UUID>(UUID.fromString(parcel.readString())) else null
        )

        override fun newArray(size: Int): Array<ObroTiaSeedComment?> = arrayOfNulls(size)
    }
}
