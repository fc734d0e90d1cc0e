/*
 * Carries the selection screen's setup: a result token, the selection type, and the participant
 * and related id lists. It is written to a Parcel and read back field by field, so the write order
 * and the read order must match exactly.
 */
package app.connections.selection

import android.os.Parcel
import android.os.Parcelable
import app.connections.model.Connection
import identifiers.Identifier
import com.airbnb.epoxy.i0_2
import app.model.user.User
import extensions.android.readNonNullString
import extensions.android.writeEnum
import java.util.UUID

data class ConnectionSelectionConfiguration constructor(
    val resultToken: String,
    val selectionType: ConnectionSelectionType,
    val participantUserIds: List<Identifier<User, UUID>>,
    val relatedConnectionIds: List<Identifier<Connection, UUID>>,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order is token, enum, participant ids, then related ids, the same order createFromParcel
     * reads them in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resultToken)
        parcel.writeEnum(selectionType)
        // Each id is written as the string from i0_2.c and parsed back with UUID.fromString, so
        // that string must be UUID text.
        parcel.writeStringList(participantUserIds.map { i0_2.c(it) })
        parcel.writeStringList(relatedConnectionIds.map { i0_2.c(it) })
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConnectionSelectionConfiguration> =
            object : Parcelable.Creator<ConnectionSelectionConfiguration> {
                override fun createFromParcel(source: Parcel): ConnectionSelectionConfiguration {
                    // The token was written with writeString and must not come back null here.
                    val resultToken = source.readNonNullString()
                    // The enum is written as its ordinal, a negative value stands for null.
                    val ordinal = source.readInt()
                    // A negative ordinal makes the !! throw, so a rebuilt configuration always has
                    // a type. For example, ordinal 1 gives RELATED_CONNECTIONS.
                    val selectionType = (if (ordinal >= 0) ConnectionSelectionType.values()[ordinal] else null)!!
                    val participantIds = ArrayList<String>()
                    source.readStringList(participantIds)
                    // UUID.fromString throws IllegalArgumentException on any entry that is not
                    // UUID text, so one bad id fails the whole read.
                    val participantUserIds = participantIds.map { Identifier<User, UUID>(UUID.fromString(it)) }
                    val relatedIds = ArrayList<String>()
                    source.readStringList(relatedIds)
                    val relatedConnectionIds = relatedIds.map { Identifier<Connection, UUID>(UUID.fromString(it)) }
                    return ConnectionSelectionConfiguration(
                        resultToken,
                        selectionType,
                        participantUserIds,
                        relatedConnectionIds,
                    )
                }

                override fun newArray(size: Int): Array<ConnectionSelectionConfiguration?> = arrayOfNulls(size)
            }
    }
}
