/*
 * Renders participant view data as an Epoxy list, one block per section. Each block is a subhead,
 * then a divided run of participant cells, with one trailing "add" action cell when the section
 * allows adding. Participant action clicks go to onPromptParticipantsActionClicked, and the add
 * cell's clicks go to onAddClicked.
 */
package com.brivotor.app.pelteren.ui.participants

import android.content.Context
import android.view.View
import app.cardsection.CardSectionActionCellBinder
import app.cardsection.addDividedItems
import com.airbnb.epoxy.i0_2
import app.pelteren.participants.ParticipantAction
import app.pelteren.participants.PromptParticipantsCellBinder
import app.pelteren.participants.PromptParticipantsSubheadBinder
import app.pelteren.participants.PromptParticipantsViewData
import app.resources2.dpToPx
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.android.getbusy.R

class PromptParticipantsBindingController(
    private val context: Context,
    private val onPromptParticipantsActionClicked: (ParticipantAction) -> Unit,
    private val onAddClicked: (View) -> Unit
) : TypedEpoxyController<PromptParticipantsViewData>() {

    override fun buildModels(viewData: PromptParticipantsViewData) {
        viewData.sections
            .forEach { section ->
                PromptParticipantsSubheadBinder(section.headerTitle).addTo(this)

                // Reserve one extra index for the add cell. For example, 3 cells with add visible
                // give 4 items: indices 0–2 are participants and index 3 is the add cell.
                val itemCount = if (section.isAddVisible) section.cells.size + 1 else section.cells.size

                addDividedItems(
                    itemCount,
                    context.dpToPx(72)
                ) { i, itemType ->
                    if (section.isAddVisible && i == section.cells.size) {
                        CardSectionActionCellBinder(
                            "AddParticipant",
                            itemType,
                            context.getString(R.string.action_add_with_navigation),
                            onAddClicked
                        )
                    } else {
                        val item = section.cells[i]
                        val itemMarker = i0_2.c(item.userId)
                        // The first argument is the section's header title followed by the marker
                        // built from the cell's userId, so the same user under sections with
                        // different titles gets different values.
                        PromptParticipantsCellBinder(
                            section.headerTitle + itemMarker,
                            itemType,
                            item,
                            onPromptParticipantsActionClicked
                        )
                    }
                }
            }
    }
}
