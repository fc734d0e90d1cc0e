/*
 * Converts a ProfileRemoteDto into the ProfileLocalDto stored for a profile, taking the profile id
 * from the caller.
 */
package app.profile2

import app.profile.ProfileLocalDto
import com.brivotor.app.profile.model.remote.ProfileRemoteDto

object ProfileMapper {

    /**
     * Empty account name, description, phone, address and website strings become null. Branding
     * defaults to false when absent. Avatar and logo keep only their default path, or null if the
     * image is missing. visibilityMode is kept as its raw key for the collectors to resolve.
     */
    fun fromRemote(
        remote : ProfileRemoteDto,
        profileId : String
    ) : ProfileLocalDto = ProfileLocalDto(
        profileId = profileId,
        firstName = remote.firstName,
        lastName = remote.lastName,
        avatarPath = remote.avatar?.default,
        role = remote.teamRole,
        accountName = remote.accountName?.takeIf { value -> value.isNotEmpty() },
        accountDescription = remote.accountDescription?.takeIf { value -> value.isNotEmpty() },
        accountPhone = remote.accountTelephone?.takeIf { value -> value.isNotEmpty() },
        accountAddress = remote.accountAddress?.takeIf { value -> value.isNotEmpty() },
        accountWebsite = remote.accountWebsite?.takeIf { value -> value.isNotEmpty() },
        isAccountBrandingEnabled = remote.brandingEnabled ?: false,
        accountBrandColor = remote.brandColor1,
        accountLogoPath = remote.logo?.default,
        botVersion = remote.botVersion,
        teamVisibilityMode = remote.visibilityMode
    )

}
