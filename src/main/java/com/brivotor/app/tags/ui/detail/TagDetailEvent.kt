/*
 * Events the view model sends for the screen to act on, here only opening a prompt.
 */
package com.brivotor.app.tags.ui.detail

import identifiers.Identifier
import app.activity.Prompt
import java.util.UUID

sealed class TagDetailEvent {
  data class LaunchPelteRen(val promptId: Identifier<Prompt, UUID>) : TagDetailEvent()
}
