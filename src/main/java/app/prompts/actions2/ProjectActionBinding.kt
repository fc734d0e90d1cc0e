/*
 * Holds a label formatter and a resource provider, and exposes the context-backed provider through
 * its ResourceProvider type.
 */
package app.prompts.actions2

import app.prompts.cell.PromptTypeLabelFormatter
import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider

class ProjectActionBinding(
    val project: PromptTypeLabelFormatter,
    resources: ContextResourceProvider
) {

    val resources: ResourceProvider = resources
}
