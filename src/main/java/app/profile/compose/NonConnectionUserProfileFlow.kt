/*
 * Produces the profile screen state for a user who is not one of the viewer's connections.
 * NonConnectionUserProfileMapper turns each User emitted upstream into a ProfileViewData wrapped
 * in ViewState.Presenting, with editing hidden, no relationships and every account section turned
 * off. The flow is cold, so each collection restarts the upstream User flow, and source is
 * attached unchanged as the alert.
 */
package app.profile.compose

import app.alert.AlertViewData
import app.avatar.AvatarData
import app.model.user.User
import app.views.ViewState
import com.brivotor.android.getbusy.R
import com.brivotor.app.profile.ui.view.ProfileViewData
import com.brivotor.app.profile.ui.view.ProfileViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonConnectionUserProfileFlow(
    private val upstream: Flow<User>,
    private val viewModel: ProfileViewModel,
    private val source: AlertViewData?,
) : Flow<ViewState.Presenting<ProfileViewData>> {

    override suspend fun collect(
        collector: FlowCollector<ViewState.Presenting<ProfileViewData>>,
    ) {
        upstream.collect(
            collector = NonConnectionUserProfileMapper(
                collector = collector,
                viewModel = viewModel,
                source = source,
            ),
        )
    }

    class NonConnectionUserProfileMapper(
        private val collector: FlowCollector<ViewState.Presenting<ProfileViewData>>,
        private val viewModel: ProfileViewModel,
        private val source: AlertViewData?,
    ) : FlowCollector<User> {

        /**
         * Only the display name reads a string resource, falling back to person_no_name when the
         * user has none.
         */
        override suspend fun emit(
            value: User,
        ) {
            val user = value
            val viewDataMapper = viewModel.viewDataMapper
            // Unlike the connection path, the email is shown as stored, so a null email stays null
            // instead of falling back to a placeholder text. The avatar is also built directly
            // from the user rather than through the view-data mapper.
            collector.emit(
                value = ViewState.Presenting(
                    viewData = ProfileViewData(
                        isEditActionVisible = false,
                        avatar = AvatarData(
                            user.initials,
                            user.avatarPath,
                            user.middleName,
                            user.isDeactivated,
                        ),
                        displayNameText = user.displayName ?: viewDataMapper.resourceProvider.getString(R.string.person_no_name),
                        emailAddressText = user.email,
                        relationships = listOf(),
                        alert = source,
                        roleText = null,
                        notesText = null,
                        isAccountSectionVisible = false,
                        isCurrentUserAccount = false,
                        accountNameText = null,
                        accountDescriptionText = null,
                        accountPhone = null,
                        accountAddress = null,
                        accountWebsite = null,
                        isAccountBrandingVisible = false,
                        accountBrandColorHexString = null,
                        accountLogoPath = null,
                        isEditOrganizationVisible = false,
                    ),
                ),
            )
        }
    }
}
