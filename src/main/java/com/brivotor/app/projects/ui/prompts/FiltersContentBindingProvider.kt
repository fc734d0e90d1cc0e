/*
 * Hands out the filters screen's content binding, reading it from the activity on every call
 * rather than keeping it.
 */
package com.brivotor.app.projects.ui.prompts

import app.binding.ContentFiltersBinding

class FiltersContentBindingProvider(
    private val activity: ProjectPromptsFiltersActivity
) : () -> ContentFiltersBinding {
    override fun invoke(): ContentFiltersBinding {
        return activity.contentBinding
    }
}
