/*
 * Maps a stream of optional profiles into profile view data for a person connection. Collecting
 * ConnectionProfileFlow subscribes to the upstream profile flow and routes each emission through a
 * ConnectionProfileFlowMapper. That mapper combines the profile with the fixed connection and
 * forwards one ProfileViewData per profile. Nothing is cached: every collection starts a new
 * upstream collection, and a null profile still produces a value with the account fields empty.
 */
package app.profile.compose

import app.alert.AlertViewData
import app.connections.model.ConnectionWithRelationships
import app.connections.model.PersonConnectionWithRelationships
import app.profile2.Profile
import com.brivotor.android.getbusy.R
import com.brivotor.app.profile.ui.view.ProfileViewData
import com.brivotor.app.profile.ui.view.ProfileViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.brivotor.app.profile.ui.view.accountBrandingEnabled

class ConnectionProfileFlow(
    private val upstream: Flow<Profile?>,
    private val viewModel: ProfileViewModel,
    private val connection: ConnectionWithRelationships?,
    private val source: AlertViewData?,
) : Flow<ProfileViewData> {

    override suspend fun collect(
        collector: FlowCollector<ProfileViewData>,
    ) {
        upstream.collect(
            collector = ConnectionProfileFlowMapper(
                collector = collector,
                viewModel = viewModel,
                connection = connection,
                source = source,
            ),
        )
    }

    /**
     * Precondition: connection must be a PersonConnectionWithRelationships, because emit casts it
     * on every value and the cast fails otherwise, including when it is null.
     */
    class ConnectionProfileFlowMapper(
        private val collector: FlowCollector<ProfileViewData>,
        private val viewModel: ProfileViewModel,
        private val connection: ConnectionWithRelationships?,
        private val source: AlertViewData?,
    ) : FlowCollector<Profile?> {

        override suspend fun emit(
            value: Profile?,
        ) {
            val profile = value
            val viewDataMapper = viewModel.viewDataMapper
            val connectionEntity = (connection as PersonConnectionWithRelationships).connection
            val relationships = connection.relationships
            val avatar = viewDataMapper.connectionAvatar(connectionEntity)
            val displayNameText = connectionEntity.displayName ?: viewDataMapper.resourceProvider.getString(R.string.person_no_name)
            // Phone, address and website are converted only when a profile exists; with a null
            // profile they stay null.
            val accountPhone = profile?.let(viewDataMapper::toPhone)
            val accountAddress = profile?.let(viewDataMapper::toAddress)
            val accountWebsite = profile?.let(viewDataMapper::toWebsite)
            // The brand color is normalized only when present, so a null profile or a null
            // accountBrandColor leaves it null.
            val accountBrandColor = profile?.accountBrandColor?.let(viewDataMapper::normalizeHexColor)
            collector.emit(
                value = ProfileViewData(
                    isEditActionVisible = true,
                    avatar = avatar,
                    displayNameText = displayNameText,
                    emailAddressText = when {
                        // Order matters: an invited user who is also archived must match the
                        // deactivated label before the plain invited check, which would otherwise
                        // catch them. For example, isUserInvited true and isArchived false gives
                        // user_in_team_label, while a connection that was not invited shows its
                        // email or the person_no_email text.
                        connectionEntity.isUserInvited && connectionEntity.isArchived -> {
                            viewDataMapper.resourceProvider.getString(R.string.user_in_team_deactivated_label)
                        }
                        connectionEntity.isUserInvited -> {
                            viewDataMapper.resourceProvider.getString(R.string.user_in_team_label)
                        }
                        else -> connectionEntity.email ?: viewDataMapper.resourceProvider.getString(R.string.person_no_email)
                    },
                    roleText = profile?.role?.takeIf { it.isNotBlank() },
                    relationships = viewDataMapper.toRelationships(
                        connectionId = connectionEntity.connectionId,
                        relationships = relationships,
                    ),
                    isAccountSectionVisible = profile?.let {
                        // The account section shows when any of these five fields is non-null.
                        // Branding and logo fields do not count, so a profile with only
                        // accountLogoPath set keeps it hidden, and a null profile makes the
                        // comparison false.
                        it.accountName != null || it.accountDescription != null || it.accountPhone != null || it.accountAddress != null || it.accountWebsite != null
                    } == true,
                    accountNameText = profile?.accountName,
                    accountDescriptionText = profile?.accountDescription,
                    accountPhone = accountPhone,
                    accountAddress = accountAddress,
                    accountWebsite = accountWebsite,
                    isAccountBrandingVisible = profile?.accountBrandingEnabled == true,
                    accountBrandColorHexString = accountBrandColor,
                    accountLogoPath = profile?.accountLogoPath,
                    alert = source,
                    notesText = null,
                    isCurrentUserAccount = false,
                    isEditOrganizationVisible = false,
                ),
            )
        }
    }
}
