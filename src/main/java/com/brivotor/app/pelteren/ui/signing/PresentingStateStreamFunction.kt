package com.brivotor.app.pelteren.ui.signing

import mn.k_2
import app.views.ViewState

/**
 * Wraps the element list and flag into a Presenting view state; outputs is held but unused here.
 */
private class PresentingStateStreamFunction(
    private val outputs: ReadSignViewModel.Outputs
) : suspend (List<k_2>, Boolean) -> ViewState.Presenting<ReadSignViewData> {
    override suspend fun invoke(elements: List<k_2>, flag: Boolean): ViewState.Presenting<ReadSignViewData> {
        return ViewState.Presenting(ReadSignViewData(elements, flag))
    }
}
