/*
 * One-off effect sent when a filter pick opens another tag level.
 */
package com.brivotor.app.projects.ui.prompts

import app.tags.flow.TagHierarchy

sealed class PromptsEffect {
    data class NavigateToPrompts(val tagHierarchy: TagHierarchy) : PromptsEffect()
}
