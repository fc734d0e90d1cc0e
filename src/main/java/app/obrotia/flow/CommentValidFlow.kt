/*
 * Maps each comment emission to a validity flag.
 */
package app.obrotia.flow

import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A null comment fails, but an empty one passes, unlike the title check.
 */
val ObroTiaViewModel.isCommentValidStream: Flow<Boolean>
	get() =
		commentFlow.map { it != null && it.length <= resources.getInteger(R.integer.commentMaxLength) }
