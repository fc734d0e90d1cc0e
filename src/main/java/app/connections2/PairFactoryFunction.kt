/*
 * Suspend-style combine transform that pairs the UI state with the connection list. It returns the
 * Pair directly and never suspends, so the continuation goes unused.
 */
package app.connections2

import app.connections.model.ConnectionWithRelationships
import com.brivotor.app.connections.ui.ConnectionsViewModel.UiState
import kotlin.coroutines.Continuation

object PairFactoryFunction :
    Function3<UiState, List<ConnectionWithRelationships>, Continuation<Pair<UiState, List<ConnectionWithRelationships>>>, Any?> {
    override fun invoke(
        p0: UiState,
        p1: List<ConnectionWithRelationships>,
        continuation: Continuation<Pair<UiState, List<ConnectionWithRelationships>>>,
    ): Any? {
        return Pair(p0, p1)
    }
}
