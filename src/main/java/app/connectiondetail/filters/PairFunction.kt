package app.connectiondetail.filters

import app.connections.model.Connection
import com.brivotor.app.connectiondetail.ui.prompts.filters.ConnectionPromptsFiltersViewModel
import kotlin.coroutines.Continuation

/**
 * Joins a filter configuration and a connection into one Pair. The extra continuation parameter
 * gives it the shape of a suspending two-argument function, and the Pair it returns is what
 * ViewStateCombineFlatMapLambda receives.
 */
object PairFunction : Function3<
        ConnectionPromptsFiltersViewModel.Configuration,
        Connection,
        Continuation<Pair<ConnectionPromptsFiltersViewModel.Configuration, Connection>>,
        Pair<ConnectionPromptsFiltersViewModel.Configuration, Connection>> {

    /**
     * The configuration stays first and the connection second, the order in which the pair's
     * consumer reads them.
     */
    override fun invoke(
        p1: ConnectionPromptsFiltersViewModel.Configuration,
        p2: Connection,
        p3: Continuation<Pair<ConnectionPromptsFiltersViewModel.Configuration, Connection>>,
    ): Pair<ConnectionPromptsFiltersViewModel.Configuration, Connection> = Pair(p1, p2)
}
