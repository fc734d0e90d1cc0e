/*
 * Holds the settings screen's collaborators and state as @JvmField members, so Java listeners and
 * coroutine classes can read them directly. Inputs and Outputs are inner classes bound to this
 * instance. Outputs combines the SHOW_PLANS entitlement with the loading flag into a state flow
 * held in viewModelScope, and builds the toolbar badge from the catch-up statistics stream.
 * Everything that runs as a coroutine reaches the repositories through these fields.
 */
package com.brivotor.app.settings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.UserAnalyticsTracker
import app.auth2.AuthenticationRepository
import app.auth2.EndSessionUrlBuilder
import app.coroutines.createDefaultFlow
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import app.prompts.model.FilterStatistic
import app.prompts.model.FilterStatisticsRepository
import app.resources2.ResourceProvider
import app.settings.listeners.SettingsViewData
import app.settings.listeners.ToolbarViewData
import app.settings.listeners.ToolbarViewDataFlow
import app.settings2.ConfigHolder
import app.snackbar.Navigator
import app.staticdata.RoadmapRepository
import events.EventChannelFactory
import handlers.CustomTabsHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The settings ("more") screen: its rows open other screens or web pages; roadmap and sign-out
 * run as coroutines ([RoadmapContinuation], [SignOutContinuation]) that read the members below.
 */
class SettingsViewModel(
    internal val entitlements: EntitlementsRepository,
    private val filterStatisticsRepository: FilterStatisticsRepository,
    @JvmField val analyticsReporter: UserAnalyticsTracker,
    @JvmField val config: ConfigHolder,
    @JvmField val browserNavigator: CustomTabsHandler,
    val authenticationRepository: AuthenticationRepository,
    val logoutUrlProvider: EndSessionUrlBuilder,
    val roadmapRepository: RoadmapRepository,
    val resourceProvider: ResourceProvider,
    val snackbarPresenter: Navigator,
) : ViewModel() {

    /** Opens the legal and help pages (the same browser tabs as [browserNavigator]). */
    @JvmField val initializer: CustomTabsHandler = browserNavigator

    /**
     * Starts false. The progress overlay in viewData shows exactly while it is true, so whoever
     * sets it should clear it when done.
     */
    @JvmField val loading = MutableStateFlow(false)

    @JvmField val navigationEvents = EventChannelFactory.create<SettingsEvent>(this)

    /**
     * Inputs carries only the outer view model, as a field Java code can read.
     */
    inner class Inputs {
        @JvmField val viewModel: SettingsViewModel = this@SettingsViewModel
    }

    /**
     * toolbarData worked example: activeCount 3 gives badge 3, while 0 or a null statistic gives
     * no badge.
     */
    inner class Outputs {
        /** The navigation icon's badge: how many catch-up prompts wait at home. */
        val toolbarViewData: Flow<ToolbarViewData> = ToolbarViewDataFlow(filterStatisticsRepository.catchupStream(), this)

        /**
         * The combined flow is built lazily, so sharing in viewModelScope starts only on first
         * read. It holds null until both sources have emitted, and a null SHOW_PLANS benefit hides
         * subscriptions.
         */
        val viewData by lazy {
            combine(
                entitlements.featureBenefitStream(EntitlementType.SHOW_PLANS),
                loading,
            ) { showPlans, isLoading ->
                SettingsViewData(
                    isSubscriptionsVisible = showPlans?.isEnabled ?: false,
                    isProgressOverlayVisible = isLoading,
                )
            }.stateIn(viewModelScope, createDefaultFlow(), null)
        }

        /** No statistic stored yet (none fetched for home) shows no badge. */
        fun toolbarData(statistic: FilterStatistic?): ToolbarViewData =
            ToolbarViewData(navigationBadge = statistic?.activeCount?.takeIf { it > 0 })
    }

    /**
     * Declared last because property initializers run in order: Outputs reads loading and the
     * repositories as it is built.
     */
    @JvmField val inputs = Inputs()
    @JvmField val outputs = Outputs()
}
