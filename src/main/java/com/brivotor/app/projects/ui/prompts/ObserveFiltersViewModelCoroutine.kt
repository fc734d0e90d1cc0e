/*
 * Turns navigation events from the filters view model into screen launches while the filters
 * screen is at least started. observeViewModel suspends inside repeatOnLifecycle, which starts a
 * fresh collector each time the lifecycle reaches STARTED and cancels it when the lifecycle drops
 * below that. The collector launches event handling in that scope. The one event type shown
 * returns to the prompts screen with the chosen tag hierarchy.
 */
package com.brivotor.app.projects.ui.prompts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ObserveFiltersViewModelCoroutine(private val activity: ProjectPromptsFiltersActivity) {
    suspend fun observeViewModel() {
        // repeatOnLifecycle only returns once the lifecycle is destroyed, so the calling coroutine
        // stays busy for the screen's whole life.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FiltersFlowCollector(activity).collect(this)
        }
    }

    private class FiltersFlowCollector(
        private val activity: ProjectPromptsFiltersActivity
    ) {
        fun collect(coroutineScope: CoroutineScope) {
            with(coroutineScope) {
                activity.viewModel.value.navigation.events.onEach(FiltersEventHandler(activity)::invoke).launchIn(this)
            }
        }

        private class FiltersEventHandler(
            private val activity: ProjectPromptsFiltersActivity
        ) : (ProjectPromptsFiltersEvent) -> Unit {
            override fun invoke(event: ProjectPromptsFiltersEvent) {
                when (event) {
                    is ProjectPromptsFiltersEvent.NavigateToPrompts -> {
                        // Project and connection come from this screen, but the tag hierarchy
                        // comes from the event.
                        ProjectPromptsActivity.Launcher.start(
                            context = activity,
                            projectId = activity.projectId.value,
                            connectionId = activity.connectionId.value,
                            tagHierarchy = event.tagHierarchy
                        )
                    }
                }
            }
        }
    }
}
