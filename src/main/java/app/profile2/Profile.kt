/*
 * Holds the profile model that the profile collectors build from stored records. All fields are
 * nullable except isAccountBrandingEnabled, and teamVisibilityMode is already resolved to an
 * ExternalVisibility.
 */
package app.profile2

import app.team.ExternalVisibility

data class Profile(
    val firstName : String ?,
    val lastName : String ?,
    val avatarPath : String ?,
    val role : String ?,
    val accountName : String ?,
    val accountDescription : String ?,
    val accountPhone : String ?,
    val accountAddress : String ?,
    val accountWebsite : String ?,
    val isAccountBrandingEnabled : Boolean,
    val accountBrandColor : String ?,
    val accountLogoPath : String ?,
    val botVersion : Int ?,
    val teamVisibilityMode : ExternalVisibility ?
)
