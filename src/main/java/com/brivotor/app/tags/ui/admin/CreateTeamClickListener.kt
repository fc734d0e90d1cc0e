/*
 * A view click callback that asks the binding controller to start creating a team tag.
 */
package com.brivotor.app.tags.ui.admin

import android.view.View
import app.tags.flow.TagType

class CreateTeamClickListener(private val controller: TagAdminBindingController) :
    (View) -> Unit {

  override fun invoke(v: View) {
    controller.onCreateClicked(TagType.TEAM)
  }
}
