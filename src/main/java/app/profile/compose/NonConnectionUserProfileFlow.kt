package app.profile.compose

import app.alert.AlertViewData
import app.avatar.AvatarData
import app.user.User
import app.views.ViewState
import com.brivotor.android.getbusy.R
import com.brivotor.app.profile.ui.view.ProfileViewData
import com.brivotor.app.profile.ui.view.ProfileViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Profile for a user who is not a connection: no relationships and no edit action.
 */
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
         * Every user emission is wrapped in ViewState.Presenting and sent downstream straight
         * away.
         */
        override suspend fun emit(
            value: User,
        ) {
            val user = value
            val viewDataMapper = viewModel.viewDataMapper
            // Avatar is built directly from the user, not through connectionAvatar, since there is
            // no connection entity.
            collector.emit(
                value = ViewState.Presenting(
                    value = ProfileViewData(
                        isEditActionVisible = false,
                        avatar = AvatarData(
                            url = user.avatarUrl(),
                            initialsText = user.initials(),
                            tone = user.avatarTone(),
                            hasContactInfo = user.hasContactInfo(),
                        ),
                        displayNameText = user.name ?: viewDataMapper.resourceProvider.getString(R.string.person_no_name),
                        emailAddressText = user.email,
                        relationships = listOf(),
                        alert = source,
                    ),
                ),
            )
        }
    }
}
