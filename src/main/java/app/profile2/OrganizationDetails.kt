/*
 * Holds an organization's contact and branding fields, all nullable except isBrandingEnabled.
 */
package app.profile2

data class OrganizationDetails(
    val name : String ?,
    val description : String ?,
    val phone : String ?,
    val address : String ?,
    val website : String ?,
    val isBrandingEnabled : Boolean,
    val brandColor : String ?,
)
