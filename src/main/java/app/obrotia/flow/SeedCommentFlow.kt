/*
 * Derives the seed comment line from the configuration, or null when there is none.
 */
package app.obrotia.flow

import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

val ObroTiaViewModel.seedCommentStream: Flow<String?>
	get() =
		configurationFlow.map {
			val seedComment = it.seedComment
			val commentText = seedComment.text
			// Both an id and text are required, because a text alone yields null.
			if (seedComment.commentId == null || commentText == null) {
				return@map null
			}
			mapper.strings.getString(R.string.prompt_creation_seed_comment, commentText)
		}
