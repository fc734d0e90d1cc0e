/*
 * Groups the authentication repository and sync manager that the widget reads, and creates one
 * instance of each inner holder per component.
 */
package com.brivotor.app.appwidgets.ui

import app.auth2.AuthenticationRepository
import app.prompts.model.WorkManagerHolder
import com.brivotor.libraries.core.api.receiver.WidgetComponent

class AssignedToMeWidgetComponent(
    val repository: AuthenticationRepository,
    val syncManager: WorkManagerHolder
) : WidgetComponent {
  val stateHolder = WidgetStateHolder()
  val syncHolder = WidgetSyncHolder()

  inner class WidgetStateHolder

  inner class WidgetSyncHolder
}
