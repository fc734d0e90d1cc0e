/*
 * Carries a team visibility mode for the current user's profile row. Its profileId is fixed, so
 * two instances differ only by mode.
 */
package app.profile

class EditTeamVisibilityModeLocalDto(
    @JvmField
    val teamVisibilityMode: String?,
) {

    /**
     * ID of the profile row; always the current user's
     */
    @JvmField
    val profileId = ProfileLocalDto.LOCAL_PROFILE_CURRENT_USER

    /**
     * Since profileId is the same constant in every instance, its check always passes, and the
     * result depends on teamVisibilityMode alone, with null equal only to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditTeamVisibilityModeLocalDto) return false

        if (profileId != other.profileId) return false
        if (teamVisibilityMode != other.teamVisibilityMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = profileId.hashCode()
        result = 31 * result + (teamVisibilityMode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EditTeamVisibilityModeLocalDto(profileId=$profileId, teamVisibilityMode=$teamVisibilityMode)"
    }
}
