package com.brivotor.app.profile.ui.view

import app.alert.AlertViewData
import app.profile2.Profile
import app.user.CurrentUser
import app.views.ViewState

/**
 * Maps the repository value of current user to their profile.
 */
internal class CurrentUserProfileStreamMapper(
    private val viewModel: ProfileViewModel,
    private val alert: AlertViewData,
) {
    /**
     * Profile data may be null; account fields then fall back to null, and the boolean flags to
     * false.
     */
    suspend operator fun invoke(profileData: Profile?, currentUser: CurrentUser): ViewState =
        with(profileData) {
            // Identity fields always come from the current user, not the profile, so the avatar
            // and email show even without profile data.
            ViewState.Presenting(
                ProfileViewData(
                    showEmptyActionMessage = true,
                    avatar =
                        AvatarData(
                            firstName = currentUser.user.firstName,
                            lastName = currentUser.user.lastName,
                            connectionId = currentUser.userId,
                            photoUrl = currentUser.user.avatarUrl,
                        ),
                    userId = currentUser.userId,
                    email = currentUser.user.email,
                    role =
                        profileData?.role?.ifBlank {
                            // A blank role is treated as absent, so an empty or whitespace-only
                            // role becomes null like a missing one.
                            null
                        },
                    relationships = emptyList(), // Current user does not have connections
                    canConnect = null,
                    accountDetailsExist = this?.accountDetailsExist ?: false,
                    isCurrentUser = true,
                    accountName = this?.accountName,
                    accountDescription = this?.accountDescription,
                    accountPhone = this?.toPhone(),
                    accountAddress = this?.toAddress(),
                    accountWebsite = this?.toWebsite(),
                    accountBrandingEnabled = this?.accountBrandingEnabled ?: false,
                    accountBrandColor = this?.accountBrandColor?.normalizeHexColor(),
                    accountLogoPath = this?.accountLogoPath,
                    canInvite = currentUser.isPrivileged,
                    alert = alert,
                ),
            )
        }
}
