/*
 * Turns edits to commentDraft into typing events for the state's prompt and launches their
 * collection in viewModelScope. The draft becomes a non-empty flag and passes through
 * TypingFilteredFlow. It is then split into a branch throttled on the view model's clock and a
 * debounced branch, which TrueFlow and FalseFlow wrap before they are merged.
 */
package com.brivotor.app.pelteren.ui

import androidx.lifecycle.viewModelScope
import app.coroutines.throttleFirst
import app.realtime.FalseFlow
import app.realtime.SendTypingUpdates
import app.realtime.TrueFlow
import app.realtime.TypingEventFlow
import app.realtime.TypingFilteredFlow
import app.realtime.TypingUpdatesProcessor
import app.realtime.UnbindTypingListener
import app.theme.FlowUtils
import com.brivotor.app.pelteren.ui.PelteRenViewModel.Configuration as UiState
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal class SendTypingUpdatesJob(
    private val viewModel: PelteRenViewModel
) {

    suspend operator fun invoke(
        state: UiState
    ) {
        val promptMutations = viewModel.promptMutations
        val promptId = state.promptId
        // One Boolean per draft emission: for example, "hi" gives true and a cleared draft gives
        // false.
        val mapped = TypingMappedFlow(viewModel.commentDraft)
        val scope = viewModel.viewModelScope
        val timeSource = viewModel.clock
        val subscription = promptMutations.pusherApi.presenceChannel(promptId)
        val filtered = TypingFilteredFlow(mapped)
        val throttled = filtered.throttleFirst(timeSource, TypingUpdatesProcessor.SHORT_DELAY_MS)
        val debounced = FlowUtils.debounce(filtered, TypingUpdatesProcessor.MEDIUM_DELAY_MS)
        val isTyping = FlowUtils.merge(TrueFlow(throttled), FalseFlow(debounced))

        // Each typing change is sent on the prompt's presence channel, which is left when collection
        // ends, for any reason.
        val typingEvents = TypingEventFlow(isTyping, promptMutations)
            .onEach(SendTypingUpdates(promptMutations, subscription)::invoke)
            .onCompletion(UnbindTypingListener(promptMutations, subscription)::invoke)
        // Each call opens its own presence-channel subscription and starts a separate collection,
        // so repeated calls send updates in parallel.
        FlowUtils.launchIn(typingEvents, scope)
    }
}
