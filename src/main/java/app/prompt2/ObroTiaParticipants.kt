/*
 * Carries the participant user ids, an assignee and a flag for applying the default assignee
 * across a Parcel. Each nullable field is written as an int marker, 1 when present and 0 when
 * null, followed by the value only when present. createFromParcel reads the markers and values in
 * the same order, so both sides must change together.
 */
package app.prompt2

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.epoxy.i0_2
import extensions.android.readBoolean as readBooleanValue
import extensions.android.writeBoolean as writeBooleanValue
import identifiers.Identifier
import app.model.user.User
import java.util.UUID

data class ObroTiaParticipants(
    val participantUserIds: List<Identifier<User, UUID>>? = null,
    val assignee: Identifier<User, UUID>? = null,
    val applyDefaultAssignee: Boolean = true
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val serializedIds = participantUserIds?.map { i0_2.c(it) }
        if (serializedIds != null) {
            dest.writeInt(1)
            dest.writeStringList(serializedIds)
        } else {
            dest.writeInt(0)
        }
        if (assignee != null) {
            dest.writeInt(1)
            dest.writeString(i0_2.c(assignee))
        } else {
            dest.writeInt(0)
        }
        dest.writeBooleanValue(applyDefaultAssignee)
    }

    companion object CREATOR : Parcelable.Creator<ObroTiaParticipants> {
        override fun createFromParcel(parcel: Parcel): ObroTiaParticipants {
            // Any nonzero marker counts as present. A null list stays null here, distinct from an
            // empty list, which is written with marker 1 and an empty string list.
            val participantUserIds = if (parcel.readInt() != 0) {
                val stringList = ArrayList<String>()
                parcel.readStringList(stringList)
                stringList.map { Identifier<User, UUID>(UUID.fromString(it)) }
            } else {
                null
            }
            val assignee = if (parcel.readInt() != 0) {
                // UUID.fromString throws IllegalArgumentException if the stored string is not in
                // UUID form.
                Identifier<User, UUID>(UUID.fromString(parcel.readString()))
            } else {
                null
            }
            // Read last because writeToParcel writes it last.
            val applyDefaultAssignee = parcel.readBooleanValue()

            return ObroTiaParticipants(
                participantUserIds = participantUserIds,
                assignee = assignee,
                applyDefaultAssignee = applyDefaultAssignee
            )
        }

        override fun newArray(size: Int): Array<ObroTiaParticipants?> = arrayOfNulls(size)
    }
}
