/*
 * Holds a connection mapper built from the given resource provider.
 */
package connections.search.state

import app.connections2.ConnectionMapper
import app.resources.ContextResourceProvider

class SearchDataHolder(
    resourceProvider: ContextResourceProvider,
) {
    val source = ConnectionMapper(resources = resourceProvider)
}
