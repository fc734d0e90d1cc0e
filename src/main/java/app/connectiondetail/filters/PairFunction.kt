package app.connectiondetail.filters

import app.connections.model.Connection
import com.brivotor.app.connectiondetail.ui.prompts.filters.ConnectionPromptsFiltersViewModel
import kotlin.coroutines.Continuation

/**
 * Pairs the configuration with the connection; the continuation argument is never used because the
 * result is returned directly.
 */
object PairFunction : Function3<
        ConnectionPromptsFiltersViewModel.Configuration2,
        Connection,
        Continuation<Pair<ConnectionPromptsFiltersViewModel.Configuration2, Connection>>,
        Pair<ConnectionPromptsFiltersViewModel.Configuration2, Connection>> {

    override fun invoke(
        p1: ConnectionPromptsFiltersViewModel.Configuration2,
        p2: Connection,
        p3: Continuation<Pair<ConnectionPromptsFiltersViewModel.Configuration2, Connection>>,
    ): Pair<ConnectionPromptsFiltersViewModel.Configuration2, Connection> = Pair(p1, p2)
}
