/*
 * Looks up the prompt for a clicked template and passes it to the inputs to prepare a
 * configuration. If no prompt is found, it logs an error. Whether the lookup finds a prompt,
 * returns null or throws, the view model's loading flag ends up false, so the loading overlay
 * never stays on.
 */
package com.brivotor.app.obrotia.ui.templates

import app.logging3.log
import identifiers.Identifier
import kotlinx.coroutines.CoroutineScope
import app.logging3.LogLevel
import app.prompt.PromptKeys.obroTiaKey
import app.templates.model.TemplateSummary
import java.util.UUID

/**
 * [TemplateSelectionViewModel.Inputs] coroutine launched when a template is clicked
 */
class OnTemplateClickedLambda(
    private val viewModel: TemplateSelectionViewModel,
    private val templateId: Identifier<TemplateSummary, UUID>,
    private val inputs: TemplateSelectionViewModel.Inputs
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val template = viewModel.templatesRepository.findTemplatePrompt(templateId)
            if (template == null) {
                if (obroTiaKey.isLoggable(LogLevel.ERROR)) {
                    obroTiaKey.log(
                        LogLevel.ERROR,
                        null,
                        "Clicked template, but it couldn't be found for $templateId"
                    )
                }
            } else {
                // Only a found prompt reaches the configuration step. A null result is just
                // logged.
                inputs.prepareConfiguration(template)
            }
            viewModel.loading.value = false
        } catch (throwable: Throwable) {
            if (obroTiaKey.isLoggable(LogLevel.ERROR)) {
                obroTiaKey.log(LogLevel.ERROR, throwable, "Failed to read template prompt")
            }
            viewModel.loading.value = false
        }
    }
}
