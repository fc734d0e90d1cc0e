/*
 * Holds a context-backed resource provider exposed under its ResourceProvider type.
 */
package app.widget

import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider

class WidgetResources(
    resources: ContextResourceProvider,
) {
    val resources: ResourceProvider = resources
}
