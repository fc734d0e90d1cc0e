/*
 * Notification data that can be passed between Android components as a Parcelable. writeToParcel
 * and createFromParcel must handle the fields in the same order, starting with id and ending with
 * hasReplied. Nullable fields go through writeNullable/readNullable pairs, so the writer and
 * reader must stay matched field by field. markReplied returns a copy with hasReplied set and
 * leaves the original unchanged.
 */
package app.notification

import android.os.Parcel
import android.os.Parcelable
import app.activity.Prompt
import identifiers.Identifier
import app.util.readUuid
import app.util.writeUuid
import extensions.android.readBoolean
import extensions.android.readNonNullString
import extensions.android.readNullable
import extensions.android.writeBoolean
import extensions.android.writeNullable
import java.util.UUID

data class NotificationContents(
    val id: String,
    val title: String,
    val body: String?,
    val channelId: String?,
    val analyticsCampaign: String?,
    val destination: String?,
    val promptId: Identifier<Prompt, UUID>?,
    val hasReplied: Boolean
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeNullable(body, Parcel::writeString)
        dest.writeNullable(channelId, Parcel::writeString)
        dest.writeNullable(analyticsCampaign, Parcel::writeString)
        dest.writeNullable(destination, Parcel::writeString)
        // promptId goes through the writeUuid/readUuid pair, so changing one side needs the same
        // change on the other.
        dest.writeNullable(promptId) { it ->
            dest.writeUuid(it)
        }
        dest.writeBoolean(hasReplied)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationContents> {
            override fun createFromParcel(parcel: Parcel): NotificationContents {
                return NotificationContents(
                    parcel.readNonNullString(),
                    parcel.readNonNullString(),
                    parcel.readNullable {
                        it.readNonNullString()
                    },
                    parcel.readNullable {
                        it.readNonNullString()
                    },
                    parcel.readNullable {
                        it.readNonNullString()
                    },
                    parcel.readNullable {
                        it.readNonNullString()
                    },
                    parcel.readNullable {
                        it.readUuid()
                    },
                    parcel.readBoolean()
                )
            }

            // The framework fills this array of nulls itself.
            override fun newArray(size: Int): Array<NotificationContents?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Marks notification as replied.
         */
        fun NotificationContents.markReplied(): NotificationContents {
            // The data class copy keeps every other field, so id, title and body stay the same.
            return copy(hasReplied = true)
        }
    }
}
