/*
 * Carries a role value for the current user's profile row. Its profileId is fixed.
 */
package app.profile

class EditProfileLocalDto(
    @JvmField
    val role: String?,
) {

    /**
     * ID of the profile row; always the current user's
     */
    @JvmField
    val profileId = ProfileLocalDto.LOCAL_PROFILE_CURRENT_USER

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditProfileLocalDto) return false

        if (profileId != other.profileId) return false
        if (role != other.role) return false

        return true
    }

    /**
     * profileId is the same constant in every instance, so it adds the same amount to every hash;
     * only role makes two hashes differ.
     */
    override fun hashCode(): Int {
        var result: Int = profileId.hashCode()
        result = 31 * result + (role?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EditProfileLocalDto(profileId=$profileId, role=$role)"
    }
}
