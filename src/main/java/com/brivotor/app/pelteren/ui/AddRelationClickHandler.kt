/*
 * Shows a popup menu of relation types anchored to the clicked view, with icon insets applied, and
 * routes item clicks to a DispatchingListener built with the activity.
 */
package com.brivotor.app.pelteren.ui

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.clicks.DispatchingListener
import app.ui.views.MenuInsetHelper
import com.brivotor.android.getbusy.R

class AddRelationClickHandler(
  private val activity: PelteRenActivity
) : (View) -> Unit {
  override fun invoke(view: View) {
    val popupMenu = PopupMenu(activity, view)
    popupMenu.menuInflater.inflate(R.menu.popup_select_relation_type, popupMenu.menu)
    MenuInsetHelper.applyMenuIconInsets(popupMenu, activity)
    popupMenu.setOnMenuItemClickListener(DispatchingListener(5, activity))
    popupMenu.show()
  }
}
