/*
 * Returns the given state and text unchanged as a Pair, from a singleton suspend function value.
 */
package com.brivotor.app.pelteren.ui

import com.brivotor.app.pelteren.ui.PelteRenViewModel.Configuration as UiState

internal object PromptStateFactory : suspend (UiState, String) -> Pair<UiState, String> {

    override suspend fun invoke(state: UiState, text: String): Pair<UiState, String> = Pair(state, text)
}
