/*
 * Describes a stored profile row: an id, a name, avatar and role, organization account details,
 * branding, a bot version and a team visibility mode. As a data class, it takes equals, hashCode,
 * toString and copy from all fifteen constructor fields.
 */
package app.profile

data class ProfileLocalDto(
    @JvmField
    val profileId: String,
    @JvmField
    val firstName: String?,
    @JvmField
    val lastName: String?,
    @JvmField
    val avatarPath: String?,
    @JvmField
    val role: String?,
    @JvmField
    val accountName: String?,
    @JvmField
    val accountDescription: String?,
    @JvmField
    val accountPhone: String?,
    @JvmField
    val accountAddress: String?,
    @JvmField
    val accountWebsite: String?,
    @JvmField
    val isAccountBrandingEnabled: Boolean,
    @JvmField
    val accountBrandColor: String?,
    @JvmField
    val accountLogoPath: String?,
    @JvmField
    val botVersion: Int?,
    @JvmField
    val teamVisibilityMode: String?,
) {

    /**
     * EditProfileLocalDto, EditTeamVisibilityModeLocalDto and OrganizationDetailsLocalDto all set
     * their profileId to this constant.
     */
    companion object {

        /**
         * ID of the local "current user" profile row
         */
        const val LOCAL_PROFILE_CURRENT_USER = "currentUser"
    }
}
