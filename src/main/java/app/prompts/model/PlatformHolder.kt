package app.prompts.model

import androidx.compose.ui.platform.t1_2
import app.pdf.PdfSaveService

/**
 * Exposes the given platform object as a PDF save service.
 */
class PlatformHolder(platform: t1_2) {
    val platform: PdfSaveService = platform
}
