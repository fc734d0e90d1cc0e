/*
 * Logs a template-loading failure at error level and emits an error view state to the same
 * collector. The message comes from the outputs' settingsProvider. Because the error state is
 * emitted rather than rethrown, the screen gets an error state instead of the flow ending with the
 * exception.
 */
package com.brivotor.app.obrotia.ui.templates

import app.logging3.log
import com.brivotor.android.getbusy.R
import app.views.ViewState
import kotlinx.coroutines.flow.FlowCollector
import app.logging3.LogLevel
import app.prompt.PromptKeys.obroTiaKey
import template.selection.TemplateSelectionViewData

/**
 * [TemplateSelectionViewModel.Outputs.viewState] function that logs a failure while loading
 * the templates and emits an error view state
 */
class ViewStateErrorLambda(
    private val outputs: TemplateSelectionViewModel.Outputs
) : suspend (FlowCollector<ViewState<TemplateSelectionViewData>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<ViewState<TemplateSelectionViewData>>,
        throwable: Throwable
    ) {
        // The level check avoids building the log call when error logging is off. The emit below
        // runs either way.
        if (obroTiaKey.isLoggable(LogLevel.ERROR)) {
            obroTiaKey.log(LogLevel.ERROR, throwable, "Failed to load templates")
        }
        collector.emit(
            ViewState.Error(
                message = outputs.settingsProvider.getString(
                    R.string.template_selection_error_message_load_issues
                )
            )
        )
    }
}
