/*
 * Wraps a list of sections and a flag into ReadSignViewData inside a presenting view state, acting
 * as a suspending two-argument function.
 */
package com.brivotor.app.pelteren.ui.signing

import com.pspdfkit.forms.FormElement
import app.views.ViewState

internal class PresentingStateStreamFunction(
    private val outputs: DocumentSigningViewModel.Outputs
) : suspend (List<ReadSignViewData.Section>, Boolean) -> ViewState.Presenting<ReadSignViewData> {
    override suspend fun invoke(elements: List<ReadSignViewData.Section>, flag: Boolean): ViewState.Presenting<ReadSignViewData> {
        // Both arguments pass straight through in order.
        return ViewState.Presenting(ReadSignViewData(elements, flag))
    }
}
