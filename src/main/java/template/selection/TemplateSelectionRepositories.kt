/*
 * Groups the current user repository, clock, prompt type label formatter and resource provider in
 * one holder so they can be passed together.
 */
package template.selection

import app.prompts.cell.PromptTypeLabelFormatter
import app.resources2.ResourceProvider
import app.time.Clock
import app.user.CurrentUserRepository

class TemplateSelectionRepositories(
    val currentUserRepository: CurrentUserRepository,
    val clock: Clock,
    val promptTypeLabelFormatter: PromptTypeLabelFormatter,
    val resourceProvider: ResourceProvider,
)
