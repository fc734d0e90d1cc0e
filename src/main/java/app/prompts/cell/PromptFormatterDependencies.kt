/*
 * Groups the localization repository, clock and resource provider so they can be passed as one
 * value.
 */
package app.prompts.cell

import app.resources2.ResourceProvider
import app.staticdata.LocalizationRepository
import app.time.Clock

class PromptFormatterDependencies(
    val localization: LocalizationRepository,
    val dateService: Clock,
    val styleResolver: ResourceProvider
)
