/*
 * Exposes the constructor's clock as platform; both aliases name app.time.Clock.
 */
package app.prompts.model

import app.time.Clock as t1_2
import app.time.Clock as PdfSaveService

class PlatformHolder(platform: t1_2) {
    val platform: PdfSaveService = platform
}
