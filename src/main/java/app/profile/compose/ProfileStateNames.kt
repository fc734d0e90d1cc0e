package app.profile.compose

import app.alert.AlertViewData
import app.connections.model.ConnectionWithRelationships
import app.connections.model.ConnectionsRepository
import app.model.user.User
import app.profile2.Profile
import app.profile2.ProfileRepository
import app.user.CurrentUser
import app.user.UserStreamFlow
import app.user.UsersRepository
import app.views.ViewState
import com.brivotor.app.profile.ui.view.CurrentUserProfileStreamMapper
import com.brivotor.app.profile.ui.view.ProfileViewData
import com.brivotor.app.profile.ui.view.ProfileViewModel
import identifiers.Identifier
import app.connections.model.Connection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge
import java.util.UUID

/** The connection a connection profile shows, with its relationships (null: not stored, or no connection). */
typealias ConnectionState = ConnectionWithRelationships

/** The state of the profile screen. */
typealias PresentingState = ViewState<ProfileViewData>

/**
 * The step of the view model's state pipeline that turns each configuration and alert into the
 * stream of its profile (see [presentingStateFlatMap]).
 */
internal fun PresentingStateFlatMap(
    loader: ProfileViewModel.Loader,
): suspend FlowCollector<PresentingState>.(Pair<ProfileViewModel.Configuration, AlertViewData?>) -> Unit =
    { presentingStateFlatMap(it, loader.outputs) }

/** Emits the profile of one connection, as [ConnectionProfileFlatMapper] builds it, until the connection changes. */
internal suspend fun FlowCollector<ProfileViewData>.connectionProfileFlatMapper(
    viewModel: ProfileViewModel,
    alert: AlertViewData?,
    connection: ConnectionState,
) = emitAll(ConnectionProfileFlatMapper(viewModel, alert)(connection))

/** Each profile as the state that presents it. */
internal fun Flow<ProfileViewData>.presentingStateStream(): Flow<ViewState.Presenting<ProfileViewData>> =
    ConnectionProfileStream(this)

/** The current user's profile state from their stored profile and their account. */
internal suspend fun currentUserProfileStreamMapper(
    viewModel: ProfileViewModel,
    alert: AlertViewData?,
    profileData: Profile?,
    currentUser: CurrentUser,
): PresentingState = CurrentUserProfileStreamMapper(viewModel, alert)(profileData, currentUser)

/** A connection's stored profile; updates after each sync of it. */
fun ProfileRepository.observeProfile(connectionId: Identifier<Connection, UUID>): Flow<Profile?> =
    getConnectionProfile(connectionId)

/** The current user's stored profile. */
fun ProfileRepository.currentUserProfileFlow(): Flow<Profile?> = getCurrentUserProfile()

/** Fetches a connection's profile and stores it. */
suspend fun ProfileRepository.syncProfile(connectionId: Identifier<Connection, UUID>) =
    syncConnectionProfile(connectionId)

/**
 * The stored person or organization with this id, with its relationships; null while neither is
 * stored.
 */
fun ConnectionsRepository.connectionWithRelationshipsFlow(
    connectionId: Identifier<Connection, UUID>,
): Flow<ConnectionState?> = merge(observePerson(connectionId), observeOrganization(connectionId))

/** One stored user; null while they are not stored. */
fun UsersRepository.userStream(userId: Identifier<User, UUID>): Flow<User?> =
    UserStreamFlow(userDao.observeUser(userId.value))
