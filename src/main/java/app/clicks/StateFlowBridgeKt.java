package app.clicks;

import app.theme.FlowUtils;
import app.views.ViewState;

import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.flow.k1_2;
import kotlinx.coroutines.flow.s_2;
import kotlinx.coroutines.flow.z0_2;

public final class StateFlowBridgeKt {
    public static final z0_2 stateFlowOf(Object initialValue, s_2 states, f0_2 scope, k1_2 started) {
        // The resulting state flow starts as Loading carrying initialValue until the source emits
        // its first state.
        return FlowUtils.toStateFlow(states, scope, started, new ViewState.Loading<>(initialValue));
    }
}
