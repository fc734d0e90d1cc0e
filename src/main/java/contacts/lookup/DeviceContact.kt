/*
 * Holds one contact's email and name parts; any may be null.
 */
package contacts.lookup

data class DeviceContact(
    val emailAddress: String?,
    val firstName: String?,
    val lastName: String?,
)
