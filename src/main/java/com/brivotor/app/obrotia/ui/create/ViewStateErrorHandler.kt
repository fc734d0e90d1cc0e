/*
 * Turns a load failure into UI state. The throwable is logged at ERROR level when that level is
 * enabled for the obroTia key, then the collector emits ViewState.Error with a localized message.
 */
package com.brivotor.app.obrotia.ui.create

import app.logging3.log
import app.views.ViewState
import viewdata.ObroTiaViewData
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.FlowCollector
import app.prompt.PromptKeys
import app.logging3.LogLevel

class ViewStateErrorHandler(
    private val stringProvider: ObroTiaViewModel.StringProviderHolder
) {

    suspend fun handle(
        collector: FlowCollector<ViewState<ObroTiaViewData>>,
        it: Throwable
    ) {
        val logger = PromptKeys.obroTiaKey
        if (logger.isLoggable(LogLevel.ERROR)) {
            logger.log(LogLevel.ERROR, it, "Failed to load prompt creation screen")
        }
        // The user sees only this fixed string; the throwable's own message goes only to the log.
        val message = stringProvider.getString(R.string.prompt_creation_error_message_load_issues)
        collector.emit(ViewState.Error(message))
    }
}
