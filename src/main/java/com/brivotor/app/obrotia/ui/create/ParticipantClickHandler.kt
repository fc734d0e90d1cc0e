/*
 * Shows a popup menu for one participant with only the actions its view data allows, in the fixed
 * order assign, unassign, remove. The chosen item goes to a CompositeActionListener built from the
 * same activity and view data.
 */
package com.brivotor.app.obrotia.ui.create

import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu
import viewdata.ParticipantSelectionViewData
import app.obrotia.flow.CompositeActionListener
import app.participants.ParticipantMenuAction

class ParticipantClickHandler(
    private val activity: ObroTiaActivity
) {

    operator fun invoke(
        view: View,
        selectionViewData: ParticipantSelectionViewData
    ) {

        PopupMenu(activity, view).apply {

            val menuActions = mutableListOf<ParticipantMenuAction>().apply {

                if (selectionViewData.isAssignable) {

                    this += ParticipantMenuAction.ASSIGN
                }

                if (selectionViewData.isUnassignable) {

                    this += ParticipantMenuAction.UNASSIGN
                }

                if (selectionViewData.isRemovable) {

                    this += ParticipantMenuAction.REMOVE
                }
            }

            // The order is the position among allowed actions, so with only unassign and remove
            // allowed they get 0 and 1. If no flag is set, an empty menu is shown.
            menuActions.forEachIndexed { index, action ->

                menu.add(Menu.NONE, action.id, index, action.labelResId)
            }

            setOnMenuItemClickListener(CompositeActionListener(activity, selectionViewData))
            show()
        }
    }
}
