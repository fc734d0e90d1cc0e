/*
 * Renders the view model's view state into the edit screen's bindings while the activity is at
 * least started. Loading shows only the progress indicator. Presenting fills and enables the form
 * and the toolbar save item. Error shows only the error message.
 */
package com.brivotor.app.profile.ui.organizationdetails

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.views.ViewState
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ObserveViewModelCollector(
    private val activity: EditOrganizationDetailsActivity,
) {
    /**
     * Observe viewModel
     *
     */
    suspend fun observeViewModel() {
        // repeatOnLifecycle restarts collection each time the activity reaches STARTED and cancels
        // it when the activity drops below that state; the call suspends until the lifecycle is
        // destroyed.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // launchIn(this) ties the collection to the repeatOnLifecycle scope, so the collection
            // stops when that scope stops.
            activity.viewModel.outputs.viewState.onEach { state ->
                when (state) {
                    is ViewState.Loading -> {
                        activity.contentBinding.presenting.gone()
                        activity.contentBinding.error.gone()
                        activity.contentBinding.progressIndicator.visible()
                    }

                    is ViewState.Presenting -> {
                        val viewData = state.viewData

                        activity.contentBinding.error.gone()
                        activity.contentBinding.progressIndicator.gone()

                        // All inputs are disabled while a save runs, because isEnabled is the
                        // inverse of isSaving.
                        activity.contentBinding.nameLayout.isEnabled = viewData.isEnabled
                        activity.contentBinding.descriptionLayout.isEnabled = viewData.isEnabled
                        activity.contentBinding.phoneLayout.isEnabled = viewData.isEnabled
                        activity.contentBinding.emailLayout.isEnabled = viewData.isEnabled
                        activity.contentBinding.addressLayout.isEnabled = viewData.isEnabled

                        // Only non-null values are written, and the view model sends null for
                        // fields the user has edited, so setText never replaces typed text.
                        viewData.name?.let { activity.contentBinding.nameEditText.setText(it) }
                        viewData.description?.let { activity.contentBinding.descriptionEditText.setText(it) }
                        viewData.phone?.let { activity.contentBinding.phoneEditText.setText(it) }
                        viewData.email?.let { activity.contentBinding.emailEditText.setText(it) }
                        viewData.address?.let { activity.contentBinding.addressEditText.setText(it) }

                        // The overlay covers the form during a save and hides again once
                        // SaveOrganizationJob clears the saving flag.
                        activity.contentBinding.progressOverlay.visibility = when {
                            viewData.isSaving -> View.VISIBLE
                            else -> View.GONE
                        }

                        activity.contentBinding.presenting.visible()

                        // The save menu item follows canSave, which requires a valid, changed form
                        // and no save in progress.
                        activity.binding.activityEditOrganizationDetailsToolbar.menu
                            .findItem(R.id.action_save_edit_organization_details)
                            .setEnabled(viewData.canSave)
                    }
                    is ViewState.Error -> {
                        val message = state.message

                        activity.contentBinding.presenting.gone()
                        activity.contentBinding.progressIndicator.gone()
                        activity.contentBinding.errorMessage.text = message
                        activity.contentBinding.error.visible()
                    }
                }
            }.launchIn(this)
        }
    }
}
