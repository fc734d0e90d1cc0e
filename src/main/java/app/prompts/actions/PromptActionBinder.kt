/*
 * Holds the given context resource provider and exposes it as a ResourceProvider named tracker.
 */
package app.prompts.actions

import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider

public class PromptActionBinder(context: ContextResourceProvider) {

    val tracker: ResourceProvider = context
}
