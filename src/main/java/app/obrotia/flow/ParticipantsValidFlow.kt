package app.obrotia.flow

import app.prompt2.ObroTiaConfiguration
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Two or more selected participants always pass. One participant, or an empty non-null list, needs
 * the target prompt's personal flag.
 */
fun ObroTiaViewModel.areParticipantsValid(configuration: ObroTiaConfiguration): Flow<Boolean> =
	selectedFilesFlow.filterNotNull().map { ppts ->
		if (ppts.size > 1) {
			return@map true
		}
		// A single participant is only valid if the definition allows it for this usage
		val prompt = targetPromptFlow.value ?: return@map false
		val usageFlag = configuration.usage.flag
		(prompt.allowPersonalFlags and usageFlag) == usageFlag
	}
