/*
 * An interface with read-only accessors describing one person.
 */
package participant

/**
 * What a list of people shows of one person (a team member): names, email, avatar.
 */
interface ParticipantInfo {
    /**
     * Every detail except isDeactivated is nullable, so list code must handle any of them being
     * missing.
     */
    fun emailAddress(): String?

    fun displayName(): String?

    fun isDeactivated(): Boolean

    fun nickname(): String?

    fun avatarUrl(): String?

    fun initials(): String?

    fun fullName(): String?
}
