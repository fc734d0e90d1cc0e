/*
 * An interface of name and status properties that comment and participant views read.
 */
package people

/**
 * The names of a person taking part in a prompt (a user or a participant), as comments and
 * participant lists show them.
 */
interface ParticipantInfo {
    /**
     * The name parts and the email may be missing, while middleName is non-null and is the
     * fallback that always has a value.
     */
    val firstName: String?
    val lastName: String?
    val displayName: String?
    val email: String?
    val isActive: Boolean

    /** The name shown for the person: the display name, else the full name, else the email. */
    val middleName: String

    /** First and last name, or null when neither is known. */
    val fullName: String?
}
