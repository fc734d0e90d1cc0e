/*
 * Builds the participant picker list from one selectable cell per participant view data and a
 * single trailing add-participant cell. Both kinds of click are passed up unchanged to the
 * caller's callbacks.
 */
package com.brivotor.app.obrotia.ui.create.participants

import android.view.View
import app.participants.AddParticipantBinder
import app.participants.ParticipantSelectionCellBinder
import com.airbnb.epoxy.TypedEpoxyController
import viewdata.ParticipantSelectionViewData

class ParticipantSelectionBindingController(
    private val onParticipantCellClicked: (View, ParticipantSelectionViewData) -> Unit,
    private val onAddParticipantClicked: (() -> Unit)
) :
    TypedEpoxyController<List<ParticipantSelectionViewData>>() {

    override fun buildModels(participants: List<ParticipantSelectionViewData>) {
        participants.forEach {
            add(
                ParticipantSelectionCellBinder(
                    viewData = it,
                    onCellClicked = onParticipantCellClicked
                )
            )
        }
        // This is added after the loop, so the add cell is always last and still shows when the
        // participant list is empty.
        add(
            AddParticipantBinder(
                onCellClicked = onAddParticipantClicked
            )
        )
    }
}
