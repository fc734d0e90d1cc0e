/*
 * Refreshes the prompt screen by first cancelling active notifications whose extras carry the
 * current prompt's id, then running two coroutines in the given scope and waiting until both
 * finish.
 */
package com.brivotor.app.pelteren.ui

import com.airbnb.epoxy.i0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class RefreshInputsContinuation(
  private val viewModel: PelteRenViewModel,
  private val inputs: PelteRenViewModel.Inputs
) {
  suspend fun refresh(scope: CoroutineScope): List<Unit> {
    val promptId = viewModel.configuration.value?.promptId
    // With no configuration or no prompt id, notification cleanup is skipped.
    if (promptId != null) {
      // Dismiss the notifications that belong to this prompt
      val notifications = viewModel.userPreferences
      val activeNotifications = notifications.notificationManager.activeNotifications
      val promptNotifications = activeNotifications.filter {
        it.notification.extras.getString("promptId") == i0_2.c(promptId)
      }
      for (notification in promptNotifications) {
        notifications.notificationManagerCompat.cancel(notification.tag, notification.id)
      }
    }
    // awaitAll returns only when both complete, so it waits as long as the observed flow keeps
    // emitting; each ParticipationRemoved emission shows the no-access error.
    return awaitAll(
      scope.async {
        viewModel.promptFetcher.observe("ParticipationRemoved").collect {
          viewModel.showNoAccessError()
        }
      },
      scope.async { inputs.syncPrompt() }
    )
  }
}
