/*
 * Turns a flow of view states into a state flow shared in the given scope under the given start
 * policy. Its starting value is a Loading state that wraps the initial value.
 */
package app.clicks;

import app.theme.FlowUtils;
import app.views.ViewState;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class StateFlowBridgeKt {
    public static final <T> StateFlow<ViewState<T>> stateFlowOf(T initialValue, Flow<ViewState<T>> states, CoroutineScope scope, SharingStarted started) {
        return FlowUtils.toStateFlow(states, scope, started, new ViewState.Loading<T>(initialValue));
    }
}
