/*
 * Binds the feedback screen to its view model: while the activity is at least started, each
 * non-null view state is pushed into the toolbar menu item and the content views.
 */
package com.brivotor.app.settings.ui

import androidx.core.view.isVisible
import app.settings.listeners.FeedbackViewData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun FeedbackActivity.observeViewModel() {
    lifecycleScope.launch {
        // repeatOnLifecycle cancels the collection when the activity drops below STARTED and
        // restarts it on return, so views are not touched while stopped.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.outputs.uiState
                .filterNotNull()
                .onEach(this@observeViewModel::renderViewData)
                .launchIn(this)
        }
    }
}

private fun FeedbackActivity.renderViewData(viewData: FeedbackViewData) {
    // Update toolbar.
    binding.activityFeedbackToolbar.menu.findItem(R.id.toolbarFeedbackSend)?.apply {
        isVisible = viewData.showSendMenuItem
        isEnabled = viewData.isSendMenuItemEnabled
    }

    // Only a non-null replacement text overwrites the field, so ordinary states leave what the
    // user typed alone.
    viewData.inputReplacementText?.let(contentBinding.contentFeedbackInput::setText)
    contentBinding.contentFeedbackInputLayout.isEnabled = viewData.isInputEnabled
    contentBinding.contentFeedbackInputLayout.isVisible = viewData.showComposingView
    contentBinding.contentFeedbackExplanatoryText.isVisible = viewData.showComposingView
    contentBinding.contentFeedbackProgressBackground.isVisible = viewData.showSendInProgress
    contentBinding.contentFeedbackProgressIndicator.isVisible = viewData.showSendInProgress
    contentBinding.contentFeedbackProgressMessage.isVisible = viewData.showSendInProgress
    contentBinding.contentFeedbackSuccessTitle.isVisible = viewData.showSuccessView
    contentBinding.contentFeedbackSuccessMessage.isVisible = viewData.showSuccessView

    invalidateOptionsMenu()
}
