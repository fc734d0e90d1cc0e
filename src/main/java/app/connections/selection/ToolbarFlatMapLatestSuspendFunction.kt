/*
 * Maps each configuration to a stream of toolbar data. With flatMapLatest, a new configuration
 * cancels the inner stream built for the previous one.
 */
package app.connections.selection

import app.entitlements.benefit.EntitlementType
import com.brivotor.app.obrotia.ui.connections.ConnectionSelectionViewModel
import com.brivotor.app.obrotia.ui.connections.FindAccountTrialFunction
import com.brivotor.app.obrotia.ui.connections.MapToolbarViewDataFunction
import com.brivotor.app.obrotia.ui.connections.ToolbarViewData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

// Only participant selection has a toolbar subtitle, built from the participant limit.
@OptIn(ExperimentalCoroutinesApi::class)
internal fun Flow<ConnectionSelectionConfiguration>.flatMapToolbar(
    outputs: ConnectionSelectionViewModel.Outputs,
    viewModel: ConnectionSelectionViewModel,
): Flow<ToolbarViewData> = flatMapLatest { configuration ->
    when (configuration.selectionType) {
        ConnectionSelectionType.PARTICIPANTS -> {
            // combine waits for both sources before it emits. The trial lookup runs once per
            // configuration, and every later participant-limit value is paired with that one trial
            // result.
            val limitsProvider = viewModel.featureLimits
            combine(
                flow { emit(FindAccountTrialFunction(limitsProvider)()) },
                limitsProvider.limitStream(EntitlementType.PARTICIPANT_LIMIT),
                MapToolbarViewDataFunction(outputs)::invoke,
            )
        }
        // The empty flow emits nothing, so after a switch to this type collectors keep whatever
        // toolbar data came last.
        ConnectionSelectionType.RELATED_CONNECTIONS -> flowOf()
    }
}
