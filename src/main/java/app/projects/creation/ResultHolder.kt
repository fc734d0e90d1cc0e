package app.projects.creation

import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider

/**
 * Holds a ContextResourceProvider as a [ResourceProvider].
 */
class ResultHolder(
    source: ContextResourceProvider
) {
    /**
     * Exposes the given provider through the ResourceProvider type, with no wrapping or copying.
     */
    val resources: ResourceProvider = source
}
