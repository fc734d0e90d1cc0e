/*
 * Builds the attachments section state from the latest configuration and the latest non-null
 * target prompt. Whenever either of them changes, it switches to a fresh inner stream.
 */
package app.obrotia.flow

import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import viewdata.AttachmentsViewData

/**
 * flatMapLatest cancels the previous document collection as soon as a new configuration and prompt
 * pair arrives.
 */
@OptIn(ExperimentalCoroutinesApi::class)
val ObroTiaViewModel.documents: Flow<AttachmentsViewData>
	get() =
		configurationFlow
			.combine(
				targetPromptFlow.filterNotNull()
			) { config, targetPrompt ->
				config to targetPrompt
			}
			.flatMapLatest { (config, targetPrompt) ->
				val usageFlag = config.usage.flag
				// Every bit of the usage flag must be set: with show flags 0b0110, usage flag
				// 0b0100 passes but 0b1001 fails.
				if ((targetPrompt.showAttachmentsFlags and usageFlag) == usageFlag) {
					attachmentsViewData(targetPrompt, config)
				} else {
					// Hidden section: an empty list with both booleans false.
					flowOf(AttachmentsViewData(emptyList(), false, false))
				}
			}
