package com.brivotor.app.obrotia.ui.templates

import app.network.performSync

/**
 * Syncs the templates again after an error.
 */
internal suspend fun TemplateSelectionViewModel.onErrorRetryCoroutine() {
  // Uses the same table and refresh action as the sync started when the screen is shown.
  performSync(
    name = "templates",
    block = { repository.sync() },
  )
}
