/*
 * Handles a prompt detail load failure: logs the cause at error level when that level is enabled,
 * then emits an Error view state with the localized load-issues message, so collectors receive a
 * displayable error instead of the exception.
 */
package com.brivotor.app.pelteren.ui

import app.logging3.log
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.FlowCollector
import app.logging3.LogLevel
import logs.PromptDetailLogs
import app.pelteren.flow.PelteRenViewData
import app.views.ViewState

internal class ViewStateErrorLambda(private val viewModel: PelteRenViewModel) : suspend (FlowCollector<ViewState<PelteRenViewData>>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<ViewState<PelteRenViewData>>, cause: Throwable) {
        val logger = PromptDetailLogs.logger
        if (logger.isLoggable(LogLevel.ERROR)) {
            logger.log(LogLevel.ERROR, cause, "Failed to load prompt detail")
        }
        collector.emit(ViewState.Error(viewModel.stringProvider.getString(R.string.prompt_detail_error_message_load_issues)))
    }
}
