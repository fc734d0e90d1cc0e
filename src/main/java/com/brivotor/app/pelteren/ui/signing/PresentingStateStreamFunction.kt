package com.brivotor.app.pelteren.ui.signing

import com.pspdfkit.forms.FormElement
import app.views.ViewState

/**
 * Wraps the element list and flag into a Presenting view state; outputs is held but unused here.
 */
private class PresentingStateStreamFunction(
    private val outputs: ReadSignViewModel.Outputs
) : suspend (List<FormElement>, Boolean) -> ViewState.Presenting<ReadSignViewData> {
    override suspend fun invoke(elements: List<FormElement>, flag: Boolean): ViewState.Presenting<ReadSignViewData> {
        return ViewState.Presenting(ReadSignViewData(elements, flag))
    }
}
