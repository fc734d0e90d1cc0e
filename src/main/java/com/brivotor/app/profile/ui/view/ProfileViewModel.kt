package com.brivotor.app.profile.ui.view

import androidx.compose.ui.platform.l4_2
import androidx.lifecycle.g0
import app.alert.AlertViewData
import app.analytics2.UserAnalyticsTracker
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.connections.model.ConnectionsRepository
import app.connections.model.ConnectionsSynchronizer
import app.coroutines.createDefaultFlow
import events.EventChannel
import app.events.eventChannel
import app.profile.compose.ConnectionStateLambda
import app.profile.compose.PresentingStateFlatMap
import app.profile2.ProfileRepository
import app.resources.ContextResourceProvider
import app.user.CurrentUserRepository
import app.user.UsersRepository
import com.airbnb.epoxy.i0_2
import app.theme.W
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.o0_2
import kotlinx.coroutines.flow.t0_2

class ProfileViewModel(
  private val profileRepository: ProfileRepository,
  private val currentUserRepository: CurrentUserRepository,
  private val settingsStore: ConnectionsRepository,
  private val organizationRepository: UsersRepository,
    private val relationshipRepository: ConnectionsSynchronizer,
  private val viewDataMapper: ProfileViewDataMapper,
  private val analyticsReporter: UserAnalyticsTracker,
  private val linkResolver: ContextResourceProvider,
) : g0() {

  data class Configuration (
    val source: ProfileSource,
  )
  private val idle =
  Idle()
  private val loader = Loader()

  /**
   * Null until a configuration is set, so no profile is loaded before a source is known.
   */
  private val configuration = MutableStateFlow<Configuration?>(null)

  private val stateSource by lazy(ConnectionStateLambda(this))

  private val events: EventChannel<ProfileEvent> = eventChannel(this)

  /**
   * Alerts live apart from the profile data so showing or clearing one does not reload the
   * profile.
   */
  private val alertState = MutableStateFlow<AlertViewData?>(null)


  inner class Loader {

    /**
     * Built once on first access, so every collector shares one upstream pipeline.
     */
    val viewState by i0_2.g {

      // Pairs the latest configuration with the current alert.
      val dataStateFlow = o0_2(configuration)

      // Each new configuration or alert rebuilds the presented state through the flat map.
      val stateFlow =
        t0_2(
          dataStateFlow,
          alertState,
          StatePairFactory,
        )
          .W(
            PresentingStateFlatMap(
              loader = this@Loader,
            ),
          )

      // Errors are caught and handled by ProfileViewStateErrorHandler so the flow keeps emitting
      // instead of ending.
      stateFlowOf(
        observer = null,
        kotlinx.coroutines.flow.s_2(
          stateFlow,
          ProfileViewStateErrorHandler(
            loader = this@Loader,
          ),
        ),
        coroutineScope = l4_2.m(
          this@ProfileViewModel,
        ),
        flowContext = createDefaultFlow(),
      )
    }


  }

  inner class Idle
}
