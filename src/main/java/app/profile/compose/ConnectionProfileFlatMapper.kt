/*
 * Chooses how a connection's profile screen data is produced. A person connection is mapped to a
 * ConnectionProfileFlow that observes the repository profile keyed by the connection's
 * connectionId, so the screen updates as that profile changes. An organization connection yields
 * one ProfileViewData built immediately from the connection. Because invoke is a plain function,
 * the instance can be passed wherever a (ConnectionWithRelationships?) -> Flow<ProfileViewData> is
 * expected.
 */
package app.profile.compose

import app.alert.AlertViewData
import app.connections.model.ConnectionWithRelationships
import app.connections.model.OrganizationConnectionWithRelationships
import app.connections.model.PersonConnectionWithRelationships
import com.brivotor.app.profile.ui.view.ProfileViewData
import com.brivotor.app.profile.ui.view.ProfileViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * viewModel supplies the profile repository and the view-data mapper, and source is forwarded
 * unchanged as the alert of every emitted value.
 */
class ConnectionProfileFlatMapper(
    private val viewModel: ProfileViewModel,
    private val source: AlertViewData?,
) : (ConnectionWithRelationships?) -> Flow<ProfileViewData> {

    override fun invoke(
        connectionWithRelationships: ConnectionWithRelationships?,
    ): Flow<ProfileViewData> {
        // Although the parameter is nullable, only the two subtypes are handled: null or any other
        // subtype reaches the else branch and throws NoWhenBranchMatchedException.
        return when (connectionWithRelationships) {
            is PersonConnectionWithRelationships -> {
                val connection = connectionWithRelationships.connection
                val profile = viewModel.profileRepository.observeProfile(connection.connectionId)

                ConnectionProfileFlow(
                    upstream = profile,
                    viewModel = viewModel,
                    connection = connectionWithRelationships,
                    source = source,
                )
            }
            is OrganizationConnectionWithRelationships -> {
                val viewDataMapper = viewModel.viewDataMapper
                val connection = connectionWithRelationships.connection
                val relationships = connectionWithRelationships.relationships

                // flowOf emits this single value and completes, so an organization profile does
                // not refresh; its account fields stay null and their sections stay hidden.
                flowOf(
                    ProfileViewData(
                        isEditActionVisible = true,
                        avatar = viewDataMapper.connectionAvatar(connection),
                        displayNameText = connection.name,
                        relationships = viewDataMapper.toRelationships(
                            connectionId = connection.connectionId,
                            relationships = relationships,
                        ),
                        notesText = connection.notes.takeIf { it.isNotBlank() },
                        emailAddressText = null,
                        roleText = null,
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
                        alert = source,
                    ),
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
