/*
 * Bundles a PdfSaveService and a ContextResourceProvider into one internal holder.
 */
package projects.ui.info

import app.resources.ContextResourceProvider
import app.time.Clock as PdfSaveService

internal class ProjectInfoDependencies(
    val platformServices: PdfSaveService,
    val stringProvider: ContextResourceProvider,
)
