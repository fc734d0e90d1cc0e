/*
 * Shows the selection screen's view state while the activity is at least STARTED. Each time the
 * lifecycle reaches STARTED, collect builds a fresh ViewStateCollector. That collector subscribes
 * to the view model's state flow in the lifecycle-bound scope and launches one repository refresh
 * alongside it. Both jobs are cancelled when the activity drops below STARTED, so a return to the
 * foreground re-renders the screen and syncs again.
 */
package com.brivotor.app.obrotia.ui.type

import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.obrotia.typeselection.PromptTypeSelectionViewData

class ObserveViewModelCollector(
    private val activity: PromptTypeSelectionActivity
) {
    suspend fun collect() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ViewStateCollector(activity).collect(this)
        }
    }

    private class ViewStateCollector(private val activity: PromptTypeSelectionActivity) {
        suspend fun collect(coroutineScope: CoroutineScope) {
            activity.viewModel.inputs.stateFlow
                .onEach(::renderViewData)
                .launchIn(coroutineScope)

            // The refresh runs in its own coroutine, so a slow sync does not hold up rendering.
            coroutineScope.launch {
                activity.viewModel.typeSwitcher.refresh()
            }
        }

        private fun renderViewData(viewData: PromptTypeSelectionViewData) {
            activity.contentBinding.run {
                // isInvisible keeps each tick's layout space while it is hidden, so the row does
                // not shift when the selection changes.
                contentPromptTypeSelectionTaskTick.isInvisible = !viewData.isTaskSelected
                contentPromptTypeSelectionNoteTick.isInvisible = !viewData.isNoteSelected
                contentPromptTypeSelectionFooterText.text = viewData.typesText
            }
        }
    }
}
