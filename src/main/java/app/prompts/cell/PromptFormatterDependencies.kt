package app.prompts.cell

import app.resources2.ResourceProvider
import app.staticdata.LocalizationRepository
import pdf.PdfSaveService

/**
 * Groups the collaborators handed to PromptFormatter in one constructor argument.
 */
class PromptFormatterDependencies(
    val localizationRepository: LocalizationRepository,
    val platformContext: PdfSaveService,
    val styleResolver: ResourceProvider
)
