/*
 * Holds the row factory and the resource provider that project cells use.
 */
package app.projects.ui

import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider

internal class ProjectCellsDependencies(
    val cellFactory: ProjectCellViewDataFactory,
    stringResolver: ContextResourceProvider,
) {
    val stringResolver: ResourceProvider = stringResolver
}
