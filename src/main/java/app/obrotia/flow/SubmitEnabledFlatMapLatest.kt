/*
 * Enables submit only while participants, title and comment are all valid.
 */
package app.obrotia.flow

import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
val ObroTiaViewModel.submitButtonEnabledStream: Flow<Boolean>
	get() {
		// Each new configuration restarts the checks, since participant validity depends on it.
		// combine emits nothing until all three have emitted.
		return configurationFlow.flatMapLatest { config ->
			combine(
				areParticipantsValid(config),
				isTitleValidStream,
				isCommentValidStream
			) { participantsValid, titleValid, commentValid ->
				participantsValid && titleValid && commentValid
			}
		}
	}
