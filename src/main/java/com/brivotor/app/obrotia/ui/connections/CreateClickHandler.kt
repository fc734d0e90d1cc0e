/*
 * Handles the create button. In PARTICIPANTS mode it runs new-connection tracking only if the
 * participant limit allows one more. In RELATED_CONNECTIONS mode it opens a popup menu whose item
 * clicks go to MultiActionListener.
 */
package com.brivotor.app.obrotia.ui.connections

import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.brivotor.android.getbusy.R
import app.connectiondetail.MultiActionListener
import app.connections.selection.ConnectionSelectionType
import app.ui.views.MenuInsetHelper

class CreateClickHandler(private val activity: ConnectionSelectionActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        // The mode comes from the activity's configuration, but the limit check below uses the
        // view model's screenState value.
        val configuration = activity.configurationDelegate.value
        when (configuration.selectionType) {
            ConnectionSelectionType.PARTICIPANTS -> {
                val actions = activity.viewModel.actions
                val viewModel = actions.viewModel
                val currentValue = viewModel.screenState.value
                // Without a configuration in the view model, the click does nothing.
                if (currentValue != null) {
                    // Creating a participant is only allowed while the participant limit is not reached
                    actions.guardParticipantLimit(currentValue, TrackNewConnectionClickAlt(viewModel, actions, currentValue))
                }
            }
            ConnectionSelectionType.RELATED_CONNECTIONS -> {
                val popupMenu = PopupMenu(activity, view)
                popupMenu.menuInflater.inflate(R.menu.popup_connection_create, popupMenu.menu)
                MenuInsetHelper.applyMenuIconInsets(popupMenu, activity)
                popupMenu.setOnMenuItemClickListener(MultiActionListener(5, activity))
                popupMenu.show()
            }
        }
    }
}
