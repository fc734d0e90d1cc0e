/*
 * A view click listener that ignores the clicked view and always forwards to the participants view
 * model's add input.
 */
package com.brivotor.app.pelteren.ui

import android.view.View

/**
 * The participants tab's Add row: opens the participant selection.
 */
class ToolbarErrorHandlerContinuation(
    private val activity: PelteRenActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.participantsViewModel.inputs.onAddParticipantsClicked()
    }
}
