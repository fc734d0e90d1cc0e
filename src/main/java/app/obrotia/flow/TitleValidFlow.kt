/*
 * Maps each title emission to a validity flag.
 */
package app.obrotia.flow

import com.brivotor.android.getbusy.R
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Null and empty titles fail, and the length limit is inclusive.
 */
val ObroTiaViewModel.isTitleValidStream: Flow<Boolean>
	get() =
		titleFlow.map { !it.isNullOrEmpty() && it.length <= resources.getInteger(R.integer.promptTitleMaxLength) }
