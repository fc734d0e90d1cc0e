package com.brivotor.app.obrotia.ui.templates

import app.prompt2.ObroTiaConfiguration

/**
 * One off event that can happen from the view model
 */
sealed class TemplateSelectionEvent {
  /**
   * Carries the fully built configuration so the activity only has to open the creation screen.
   */
  data class CreatePromptWithTemplate(
    val configuration: ObroTiaConfiguration,
  ) : TemplateSelectionEvent()
}
