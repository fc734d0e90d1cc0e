/*
 * Events the filter view model sends for the screen to act on.
 */
package com.brivotor.app.connectiondetail.ui.prompts.filters

import app.tags.flow.TagHierarchy

sealed class ConnectionPromptsFiltersEvent {
    data class NavigateToPrompts(val tagHierarchy: TagHierarchy) : ConnectionPromptsFiltersEvent()
}
