/*
 * Binds the home activity to its view model while the activity is at least started. Each time the
 * lifecycle reaches STARTED, repeatOnLifecycle runs the collector in a fresh scope. That scope
 * pushes view data into the home controller, turns effects into screen launches and requests a
 * refresh. When the lifecycle drops below STARTED the scope is cancelled, which stops both
 * collections until the next start. run itself suspends until the lifecycle is destroyed.
 */
package com.brivotor.app.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity
import com.brivotor.app.pelteren.ui.PelteRenActivity
import app.home.overview.HomeViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ObserveViewModelCoroutine(private val activity: HomeActivity) {

    suspend fun run() {
        val lifecycle = activity.lifecycle
        val state = Lifecycle.State.STARTED
        lifecycle.repeatOnLifecycle(state, HomeStateCollector(activity))
    }

    private class HomeStateCollector(private val activity: HomeActivity) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Both flows are launched into the same repeat scope instead of being collected
            // inline, so neither collection blocks the other.
            activity.viewModel.outputs.viewData
                .onEach(RenderViewDataFunction(activity))
                .launchIn(scope)
            activity.viewModel.outputs.effects
                .onEach(HandleEventFunction(activity))
                .launchIn(scope)
            // This runs on every restart, so a refresh is requested each time the activity returns
            // to the started state.
            scope.launch(block = ObserveEffectsCoroutine(activity))
        }

        private class RenderViewDataFunction(private val activity: HomeActivity) : suspend (HomeViewData) -> Unit {
            override suspend fun invoke(viewData: HomeViewData) {
                activity.homeController.setData(viewData)
            }
        }

        private class HandleEventFunction(private val activity: HomeActivity) : suspend (HomeEvent) -> Unit {
            /**
             * There is one branch per event subclass, and each one starts the matching screen from
             * the home activity.
             */
            override suspend fun invoke(event: HomeEvent) = when (event) {
                is HomeEvent.LaunchConnectionDetail -> {
                    // Connection detail opened from home records home as where it was launched from.
                    ConnectionDetailActivity.Launcher.start(
                        fromActivity = activity,
                        connectionId = event.connectionId,
                        includeLaunchedFrom = true,
                    )
                }
                is HomeEvent.LaunchPelteRen ->
                    PelteRenActivity.Launcher.start(activity, event.promptId, event.triggerAction)
            }
        }

        private class ObserveEffectsCoroutine(private val activity: HomeActivity) : suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) {
                with(activity.viewModel) {
                    actions.refresh()
                }
            }
        }
    }
}
