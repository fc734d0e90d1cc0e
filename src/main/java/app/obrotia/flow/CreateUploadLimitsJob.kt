/*
 * Refreshes upload limits on the view model's file selection handler, but only when the prompt
 * definition's attachment flags cover the usage taken from the configuration.
 */
package app.obrotia.flow

import app.prompt2.ObroTiaConfiguration
import app.obrotia.model.DefinitionUsages
import app.obrotia.model.PromptDefinition
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel

class CreateUploadLimitsJob(
    private val viewModel: ObroTiaViewModel
) {

    suspend operator fun invoke(input: Pair<ObroTiaConfiguration, PromptDefinition>) {
        val (request, promptDef) = input

        request.usage().let { usage ->
            val usageFlag = DefinitionUsages.flagsFor(usage)
            // Passes only when every bit of the usage flag is also set in the definition's flags:
            // flags 0b0110 with usage flag 0b0010 passes, while usage flag 0b0011 fails.
            if (promptDef.showAttachmentsFlags.and(usageFlag) == usageFlag) {
                viewModel.fileSelectionHandler.refreshUploadLimits()
            }
        }
    }

}
