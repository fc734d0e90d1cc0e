/*
 * Declares the read-only name and email fields of a person; each may be null, so every reader must
 * handle an absent value.
 */
package app.contacts

/**
 * The name and email fields of a person as the server sends them (a person connection, a profile),
 * from which [ContactNameFormatter] works out what to show.
 */
interface ContactInfo {
    val displayName: String?
    val firstName: String?
    val lastName: String?
    val initials: String?
    val emailAddress: String?
}
