/*
 * Binds the settings activity to its view model while it is at least STARTED. Toolbar data, view
 * data and navigation events are each collected in their own coroutine and passed to the activity.
 * Collection stops when the activity stops and restarts fresh on each start.
 */
package com.brivotor.app.settings.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SettingsObserverCoroutine(private val activity: SettingsActivity) {
    suspend fun observe() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SettingsFlowCollector(activity).collectAll(this)
        }
    }

    private class SettingsFlowCollector(private val activity: SettingsActivity) {
        /**
         * launchIn returns immediately, so the three flows run concurrently as children of the
         * given scope.
         */
        suspend fun collectAll(scope: CoroutineScope) {
            activity.viewModel.outputs.toolbarViewData.onEach { toolbarViewData ->
                activity.renderToolbar(toolbarViewData)
            }.launchIn(scope)
            activity.viewModel.outputs.viewData.onEach { viewData ->
                activity.renderViewData(viewData)
            }.launchIn(scope)
            activity.viewModel.navigationEvents.flow.onEach { event ->
                activity.handleEvent(event)
            }.launchIn(scope)
        }
    }
}
