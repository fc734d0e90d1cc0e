/*
 * Turns action sheet view data into Epoxy models. It adds one header model when a header exists,
 * then one item model per action in list order, and every item shares the given click handler.
 */
package com.brivotor.libraries.commonuiview.impl.actionsheet

import com.airbnb.epoxy.TypedEpoxyController

import app.ui.actionsheet.ActionSheetItem
import app.ui.actionsheet.ActionSheetViewData
import app.actionsheet.ActionSheetHeaderBinder
import app.actionsheet.ActionSheetItemBinder

class ActionSheetBindingController(
    private val onItemClicked: (ActionSheetItem) -> Unit,
) : TypedEpoxyController<ActionSheetViewData>() {

  override fun buildModels(viewData: ActionSheetViewData) {
    viewData.header?.let { add(ActionSheetHeaderBinder(it)) }

    for (action in viewData.actions) {
      add(ActionSheetItemBinder(action, onItemClicked))
    }
  }
}
