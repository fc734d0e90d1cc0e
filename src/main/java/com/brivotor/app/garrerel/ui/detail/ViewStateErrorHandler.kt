/*
 * Handles a failed observation of tags and smart view prompts by logging it at error level and
 * emitting an error view state with a localized message from the view model.
 */
package com.brivotor.app.garrerel.ui.detail

import app.logging3.log
import app.views.ViewState
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.FlowCollector
import app.garrerel.GarreRelLogger
import app.logging3.LogLevel

internal suspend fun <T> FlowCollector<ViewState<T>>.handleViewStateError(
            error: Throwable,
            viewModel: SmartViewDetailViewModel
        ) {
            val logger = GarreRelLogger.logger
            if (logger.isLoggable(LogLevel.ERROR)) {
                logger.log(LogLevel.ERROR, error, "Failed to observe tag and smart view prompts")
            }
            val message = viewModel.stringProvider.getString(R.string.smart_view_detail_error_message_load_issues)
            // The failure reaches downstream collectors as an Error view state value rather than
            // as the thrown exception.
            emit(ViewState.Error(message))
        }
