/*
 * Holds the profile screen's state. The screen pushes a Configuration through inputs. Loader
 * combines the latest non-null configuration with the current alert, flat-maps that pair through
 * PresentingStateFlatMap, and exposes the result as a StateFlow in viewModelScope. Outputs expose
 * that state and one-way navigation events. No profile state is built until setConfiguration is
 * first called, because configuration starts null and nulls are filtered out.
 */
package com.brivotor.app.profile.ui.view

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel as g0
import app.alert.AlertViewData
import app.analytics2.UserAnalyticsTracker
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.connections.model.ConnectionsRepository
import app.connections.model.ConnectionsSynchronizer
import app.coroutines.createDefaultFlow
import events.EventChannel
import events.EventChannelFactory.create as eventChannel
import app.profile.compose.ConnectionStateLambda
import app.profile.compose.PresentingStateFlatMap
import app.profile2.ProfileRepository
import app.resources.ContextResourceProvider
import app.user.CurrentUserRepository
import app.user.UsersRepository
import kotlinx.coroutines.flow.catch
import app.theme.W
import kotlinx.coroutines.flow.MutableStateFlow
import app.connections.model.OrganizationConnectionWithRelationships
import app.connections.model.PersonConnectionWithRelationships
import app.views.ViewState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.combine as t0_2

class ProfileViewModel(
  val profileRepository: ProfileRepository,
  val currentUserRepository: CurrentUserRepository,
  val settingsStore: ConnectionsRepository,
  val organizationRepository: UsersRepository,
    val relationshipRepository: ConnectionsSynchronizer,
  val viewDataMapper: ProfileViewDataMapper,
  private val analyticsReporter: UserAnalyticsTracker,
  val linkResolver: ContextResourceProvider,
) : g0() {

  data class Configuration (
    val source: ProfileSource,
  )
  private val idle =
  Idle()
  private val loader = Loader()

  /**
   * Null until the screen sets one; the state pipeline skips it until then.
   */
  private val configuration = MutableStateFlow<Configuration?>(null)

  /**
   * Read by onEditActionClicked to tell a loaded person connection from an organization one.
   */
  val stateSource by lazy(ConnectionStateLambda(this))

  private val events: EventChannel<ProfileEvent> = eventChannel(this)

  /**
   * The alert to show. Clearing it emits a new pair, so the state is rebuilt without the alert.
   */
  private val alertState = MutableStateFlow<AlertViewData?>(null)


  inner class Loader {

    val outputs: Outputs get() = this@ProfileViewModel.outputs

    /**
     * Built on first read, so the pipeline starts only when outputs.viewState is first accessed;
     * later reads get the same instance.
     */
    val viewState by lazy {

      // Pairs the latest configuration with the current alert.
      val dataStateFlow = configuration.filterNotNull()

      val stateFlow =
        t0_2(
          dataStateFlow,
          alertState,
          StatePairFactory::invoke,
        )
          .W(
            PresentingStateFlatMap(
              loader = this@Loader,
            ),
          )

      // The initial value is null, and the flow is tied to viewModelScope, which is cancelled when
      // the view model is cleared.
      stateFlowOf<ProfileViewData>(
        null,
        stateFlow.catch {
          // Upstream errors go to ProfileViewStateErrorHandler along with the flow collector,
          // which can emit in their place.
          ProfileViewStateErrorHandler(
            outputs)(this, it
          )
        },
        this@ProfileViewModel
          .viewModelScope,
        createDefaultFlow(),
      )
    }


  }

  inner class Idle

  /** The configuration as the flows that build the state read it. */
  val editState: StateFlow<Configuration?> get() = configuration

  val userRepository: UsersRepository get() = organizationRepository

  val inputs = Inputs()

  /**
   * Loader reaches this only through a getter, so declaring it after loader works as long as
   * viewState is not read during construction.
   */
  val outputs = Outputs()

  /** What the screen tells the view model. */
  inner class Inputs {
    fun setConfiguration(configuration: Configuration) {
      // Setting an equal configuration again emits nothing, since MutableStateFlow skips values
      // equal to the current one.
      this@ProfileViewModel.configuration.value = configuration
    }

    /** Fetches the shown profile from the backend; returns once every sync it starts has ended. */
    suspend fun refreshProfile() = coroutineScope { refreshProfile(this@ProfileViewModel) }

    /** The current user edits their own profile; a connection opens the edit screen of its kind. */
    fun onEditActionClicked() {
      // Nothing happens before a configuration is set or for a non-connection user's profile.
      when (val source = configuration.value?.source) {
        is ProfileSource.ConnectionProfile -> when (stateSource.value) {
          is PersonConnectionWithRelationships ->
            events.send(ProfileEvent.NavigateToEditPersonConnection(source.connectionId))
          is OrganizationConnectionWithRelationships ->
            events.send(ProfileEvent.NavigateToEditOrganizationConnection(source.connectionId))
          // The connection has not loaded yet, so the click is dropped rather than queued.
          null -> Unit
        }
        ProfileSource.UnknownProfile -> events.send(ProfileEvent.NavigateToEditProfile)
        is ProfileSource.NonConnectionUserProfile, null -> Unit
      }
    }

    fun onAlertDismissed() {
      alertState.value = null
    }
  }

  /** What the screen reads from the view model. */
  inner class Outputs {
    val viewModel: ProfileViewModel get() = this@ProfileViewModel

    val events: Flow<ProfileEvent> get() = this@ProfileViewModel.events.flow

    /**
     * Delegates to the lazy loader state, so the first read here starts the pipeline.
     */
    val viewState: StateFlow<ViewState<ProfileViewData>> get() = loader.viewState
  }
}
