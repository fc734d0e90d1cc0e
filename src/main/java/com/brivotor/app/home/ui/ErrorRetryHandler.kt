/*
 * Launches the suspending retry action in the view model's scope, so the work is bound to the view
 * model's lifetime.
 */
package com.brivotor.app.home.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ErrorRetryHandler(
    private val actions: HomeViewModel.Actions,
) : () -> Unit {
    override fun invoke() {
        actions.viewModel.viewModelScope.launch { actions.onErrorRetryButtonClicked() }
    }
}
