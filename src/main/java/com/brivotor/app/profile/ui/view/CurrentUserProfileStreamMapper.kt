/*
 * Builds the presenting profile view state for the signed-in user from an optional profile record
 * and the current user. Identity fields such as avatar, name and email come from the current user.
 * Account fields and branding come from the profile when it is present. Visibility flags fall back
 * to false when the profile is null, and the alert is passed through unchanged.
 */
package com.brivotor.app.profile.ui.view

import app.alert.AlertViewData
import app.profile2.Profile
import app.user.CurrentUser
import app.views.ViewState
import app.avatar.AvatarData

/**
 * Maps the repository value of current user to their profile.
 */
internal class CurrentUserProfileStreamMapper(
    private val viewModel: ProfileViewModel,
    private val alert: AlertViewData?,
) {
    /**
     * The result is always a presenting state, even for a null profile, which yields empty account
     * fields with the edit action still shown.
     */
    suspend operator fun invoke(profileData: Profile?, currentUser: CurrentUser): ViewState<ProfileViewData> =
        with(profileData) {
            ViewState.Presenting(
                ProfileViewData(
                    isEditActionVisible = true,
                    avatar =
                        AvatarData(
                            currentUser.user.initials,
                            currentUser.user.avatarPath,
                            currentUser.middleName,
                            currentUser.user.isDeactivated,
                        ),
                    displayNameText = currentUser.middleName,
                    emailAddressText = currentUser.email,
                    roleText =
                        profileData?.role?.ifBlank {
                            // Blank or whitespace-only roles become null, so no role text is shown
                            // instead of an empty one.
                            null
                        },
                    relationships = emptyList(), // Current user does not have connections
                    notesText = null,
                    isAccountSectionVisible = this?.accountDetailsExist ?: false,
                    isCurrentUserAccount = true,
                    accountNameText = this?.accountName,
                    accountDescriptionText = this?.accountDescription,
                    accountPhone = this?.let(viewModel.viewDataMapper::toPhone),
                    accountAddress = this?.toAddress(),
                    accountWebsite = this?.let(viewModel.viewDataMapper::toWebsite),
                    isAccountBrandingVisible = this?.accountBrandingEnabled ?: false,
                    accountBrandColorHexString = this?.accountBrandColor?.normalizeHexColor(),
                    accountLogoPath = this?.accountLogoPath,
                    isEditOrganizationVisible = currentUser.isPrivileged,
                    alert = alert,
                ),
            )
        }
}
