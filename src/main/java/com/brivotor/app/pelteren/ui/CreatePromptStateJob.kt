/*
 * Marks the paired prompt as read on every call, then passes the state's action to the view
 * model's handleAction only while isEnabled is still false.
 */
package com.brivotor.app.pelteren.ui

import androidx.lifecycle.viewModelScope
import app.activity.PromptWithDetail
import com.brivotor.app.pelteren.ui.PelteRenViewModel.Configuration as UiState
import kotlinx.coroutines.launch

internal class CreatePromptStateJob(
    private val viewModel: PelteRenViewModel
) {

    suspend operator fun invoke(
        pair: Pair<UiState, PromptWithDetail>
    ) {
        val state: UiState = pair.first
        val promptItem: PromptWithDetail = pair.second
        viewModel.markPromptAsRead(promptItem.prompt)
        if (viewModel.isEnabled) {
            return
        }
        val action = state.action
        if (action == null) {
            return
        }
        // The flag is set before the launch, so a later call returns early even if handleAction
        // has not started yet.
        viewModel.isEnabled = true
        viewModel.viewModelScope.launch {
            viewModel.handleAction(promptItem, action)
        }

    }
}
