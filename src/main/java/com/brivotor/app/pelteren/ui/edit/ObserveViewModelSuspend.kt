/*
 * Binds the edit view model's state to the prompt edit screen while the activity is at least
 * started. Three collectors run side by side inside the repeatOnLifecycle block. Toolbar data sets
 * the title and the submit item, screen data drives the title input, the team access card and
 * switch, and the loading overlay, and events close the activity. All three are cancelled when the
 * activity stops and launched again when it restarts, so views are only updated while the screen
 * is visible.
 */
package com.brivotor.app.pelteren.ui.edit

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.android.getbusy.R
import viewdata.TeamVisibility as TeamVisibilityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun CoroutineScope.ObserveViewModelSuspend(activity: PromptEditActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.outputs.toolbarViewData.onEach { viewData ->
            activity.binding.activityPromptEditToolbar.title = viewData.toolbarTitle
            // The submit item may be absent from the menu, in which case findItem returns null and
            // the enabled flag is skipped.
            val action = activity.binding.activityPromptEditToolbar.menu.findItem(R.id.toolbarPromptEditSubmit)
            if (action != null) {
                action.isEnabled = viewData.isSubmitEnabled
            }
        }.launchIn(this)
        activity.viewModel.outputs.viewData.onEach { viewData ->
            activity.contentBinding.contentPromptEditTitleInputLayout.isEnabled = viewData.isTitleInputEnabled
            // A null text leaves whatever the user has typed in place.
            if (viewData.titleInputText != null) {
                activity.contentBinding.contentPromptEditTitleInput.setText(viewData.titleInputText)
            }
            activity.contentBinding.contentPromptEditTeamAccessCard.visibility =
                if (viewData.teamVisibilityState == TeamVisibilityState.GONE) View.GONE else View.VISIBLE
            // Detaching the listener first keeps this programmatic check change from reaching
            // teamVisibilityListener and coming back as user input.
            activity.contentBinding.contentPromptEditTeamAccessSwitch.setOnCheckedChangeListener(null)
            activity.contentBinding.contentPromptEditTeamAccessSwitch.isChecked =
                viewData.teamVisibilityState == TeamVisibilityState.CHECKED
            activity.contentBinding.contentPromptEditTeamAccessSwitch.setOnCheckedChangeListener(activity.teamVisibilityListener)
            activity.contentBinding.contentPromptEditLoadingOverlay.visibility =
                if (viewData.isProgressOverlayVisible) View.VISIBLE else View.GONE
        }.launchIn(this)
        activity.viewModel.events.flow.onEach { event ->
            when (event) {
                PromptEditEvent.Finished -> activity.finish()
            }
        }.launchIn(this)
    }
}
