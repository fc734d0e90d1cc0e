package app.profile

data class ProfileLocalDto(
    val profileId: String,
    val firstName: String?,
    val lastName: String?,
    val avatarPath: String?,
    val role: String?,
    val accountName: String?,
    val accountDescription: String?,
    val accountPhone: String?,
    val accountAddress: String?,
    val accountWebsite: String?,
    val isAccountBrandingEnabled: Boolean,
    val accountBrandColor: String?,
    val accountLogoPath: String?,
    val botVersion: Int?,
    val teamVisibilityMode: String?,
) {

    /**
     * Single row ID shared by the edit DTOs, so all their writes go to the same profile row.
     */
    companion object {

        /**
         * ID of the local "current user" profile row
         */
        const val LOCAL_PROFILE_CURRENT_USER = "currentUser"
    }
}
