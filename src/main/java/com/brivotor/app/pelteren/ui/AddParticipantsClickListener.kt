/*
 * Forwards each action picked on a participant row, unchanged, to the participants view model's
 * inputs.
 */
package com.brivotor.app.pelteren.ui

import app.pelteren.participants.ParticipantAction
import app.pelteren.participants.ParticipantsViewModel

/**
 * An action picked on a participant row (view profile, edit assignee, remove...) goes to the
 * participants view model.
 */
class AddParticipantsClickListener(
    private val inputs: ParticipantsViewModel.Inputs
) : (ParticipantAction) -> Unit {
    /**
     * Keeps no state of its own between actions.
     */
    override fun invoke(action: ParticipantAction) {
        inputs.onParticipantActionClicked(action)
    }
}
