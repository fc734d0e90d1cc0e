/*
 * Carries an invitee's email and optional first and last names between Android components as a
 * Parcelable. writeToParcel writes the email, then, for each name, an int flag (1 present, 0
 * absent) followed by the string only when present. The private Parcel constructor reads back in
 * that same order, and CREATOR lets the framework call it.
 */
package app.team

import android.os.Parcel
import android.os.Parcelable
import extensions.android.readNonNullString

class InviteTeamMemberDetails(
        val emailAddress: String,
        val firstName: String?,
        val lastName: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteTeamMemberDetails) return false

        if (emailAddress != other.emailAddress) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = emailAddress.hashCode()
        // Kotlin's nullable hashCode gives 0 for a null name, so absent names still hash
        // consistently with equals.
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        return result
    }

    override fun toString(): String {
        return "InviteTeamMemberDetails(emailAddress=$emailAddress, firstName=$firstName, lastName=$lastName)"
    }

    /**
     * Must read in exactly the order writeToParcel writes; a flag of 0 skips the read and yields
     * null, so a mismatch would shift every later field.
     */
    private constructor(source: Parcel): this(
        emailAddress = source.readNonNullString(),
        firstName = if (source.readInt() != 0) source.readNonNullString() else null,
        lastName = if (source.readInt() != 0) source.readNonNullString() else null
    )
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(emailAddress)
        if(firstName != null) {
            writeInt(1)
            writeString(firstName)
        } else {
            writeInt(0)
        }
        if(lastName != null) {
            writeInt(1)
            writeString(lastName)
        } else {
            writeInt(0)
        }
        Unit
    }

    companion object {
        /**
         * Exposed as a static field so the Android framework can find CREATOR by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InviteTeamMemberDetails> = object : Parcelable.Creator<InviteTeamMemberDetails> {

            override fun createFromParcel(source: Parcel): InviteTeamMemberDetails = InviteTeamMemberDetails(source)
            override fun newArray(size: Int): Array<InviteTeamMemberDetails?> = arrayOfNulls(size)
        }
    }
}
