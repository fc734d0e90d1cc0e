/*
 * Returns null once the seed comment has text; otherwise it returns the resource provider's
 * selection text for the definition's prompt type.
 */
package com.brivotor.app.obrotia.ui.create

import app.obrotia.model.PromptDefinition
import app.prompt2.ObroTiaConfiguration

class TypeSelectionStream(private val viewModel: ObroTiaViewModel) {

	operator fun invoke(
		configuration: ObroTiaConfiguration,
		definition: PromptDefinition
	): String? {
		return if (configuration.seedComment.text != null) {
			null
		} else {
			@Suppress("VariableNaming")
			val stringProvider = viewModel.resourceProvider
			stringProvider.typeSelectionText(definition.promptType)
		}
	}

}
