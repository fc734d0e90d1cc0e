/*
 * Holds a context-based resource provider and exposes it only through the general
 * resource-provider type.
 */
package app.pelteren.relations

import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider

class DependencyHolder(contextResourceProvider: ContextResourceProvider) {
    val resourceProvider: ResourceProvider = contextResourceProvider
}
