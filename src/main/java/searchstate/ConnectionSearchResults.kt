package searchstate

import app.connections.model.Connection
import app.connections.model.ConnectionWithRelationships
import com.brivotor.app.connections.ui.search.ConnectionSearchViewModel
import connections.search.state.SearchResultsFlow
import kotlinx.coroutines.flow.Flow

/**
 * The connections of each emission that the search screen's filter lets through.
 */
internal fun Flow<Pair<List<ConnectionWithRelationships>, ConnectionSearchViewModel.Configuration>>.connectionSearchResults(): Flow<List<Connection>> =
    SearchResultsFlow(this)
