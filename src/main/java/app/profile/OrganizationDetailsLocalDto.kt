/*
 * Carries the organization account fields for the current user's profile row, with value equality
 * and a readable toString written by hand. The fields match the account fields of ProfileLocalDto.
 * profileId is the same constant in every instance, so the account fields are what tell two
 * instances apart.
 */
package app.profile

class OrganizationDetailsLocalDto(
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
) {

    /**
     * ID of the profile row; always the current user's
     */
    @JvmField
    val profileId = ProfileLocalDto.LOCAL_PROFILE_CURRENT_USER

    /**
     * Compares profileId and then each of the eight account fields in order, and stops at the
     * first mismatch. Two null strings count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrganizationDetailsLocalDto) return false

        if (profileId != other.profileId) return false
        if (accountName != other.accountName) return false
        if (accountDescription != other.accountDescription) return false
        if (accountPhone != other.accountPhone) return false
        if (accountAddress != other.accountAddress) return false
        if (accountWebsite != other.accountWebsite) return false
        if (isAccountBrandingEnabled != other.isAccountBrandingEnabled) return false
        if (accountBrandColor != other.accountBrandColor) return false
        if (accountLogoPath != other.accountLogoPath) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier chain, and Int overflow wraps around. Worked example: with
     * every string null, branding true gives profileId.hashCode() × 31^8 + 31^2, so it differs
     * from branding false by 961.
     */
    override fun hashCode(): Int {
        var result = profileId.hashCode()
        result = 31 * result + (accountName?.hashCode() ?: 0)
        result = 31 * result + (accountDescription?.hashCode() ?: 0)
        result = 31 * result + (accountPhone?.hashCode() ?: 0)
        result = 31 * result + (accountAddress?.hashCode() ?: 0)
        result = 31 * result + (accountWebsite?.hashCode() ?: 0)
        // The Boolean adds 1 for true and 0 for false before the last two steps multiply it by 31
        // twice.
        result = 31 * result + (if (isAccountBrandingEnabled) 1 else 0)
        result = 31 * result + (accountBrandColor?.hashCode() ?: 0)
        result = 31 * result + (accountLogoPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Every field is printed, nulls as "null", so the string can grow long when the
        // description or address is long.
        return "OrganizationDetailsLocalDto(profileId=$profileId, " +
                "accountName=$accountName, " +
                "accountDescription=$accountDescription, " +
                "accountPhone=$accountPhone, " +
                "accountAddress=$accountAddress, " +
                "accountWebsite=$accountWebsite, " +
                "isAccountBrandingEnabled=$isAccountBrandingEnabled, " +
                "accountBrandColor=$accountBrandColor, " +
                "accountLogoPath=$accountLogoPath)"
    }
}
