/*
 * Groups a PromptMapper, a ResourceProvider and the Clock type, imported as PdfSaveService, into
 * one immutable holder.
 */
package com.brivotor.app.assignedtome.ui.archive

import app.prompts.cell.PromptMapper
import app.resources2.ResourceProvider
import app.time.Clock as PdfSaveService

class ArchiveDependencies(
    val promptsProvider: PromptMapper,
    val actionHandler: ResourceProvider,
    val textFormatter: PdfSaveService
)
