/*
 * Builds the title input. It is editable only when the item is not new, and it shows the
 * configured title unless an override that differs from it is given, in which case the text is
 * null.
 */
package com.brivotor.app.obrotia.ui.create

import app.obrotia.model.DefinitionUsages
import app.obrotia.model.PromptDefinition
import app.prompt2.ObroTiaConfiguration
import viewdata.TitleInputViewData

class TitleStream(private val viewModel: ObroTiaViewModel) {

	@Suppress("unused")
	operator fun invoke(
		configuration: ObroTiaConfiguration,
		definition: PromptDefinition, overrideTitle: String?,
		isNew: Boolean
	): TitleInputViewData {
		val title = configuration.title
		val seedCommentInfo = configuration.seedCommentDepth()
		val usageFlags =
			DefinitionUsages.flagsFor(seedCommentInfo)
		// The title shows only if every usage bit is also set in showTitleFlags: for example,
		// usage 0b0110 with flags 0b0111 shows it, but with flags 0b0101 it does not.
		val show = definition.showTitleFlags and usageFlags == usageFlags

		val enabled = !isNew
		return TitleInputViewData(
			show = show,
			enabled = enabled,
			text = if (overrideTitle == null || overrideTitle == title) title else null
		)
	}

}
