/*
 * Lets FiltersScreen read the activity's content binding lazily, on each invoke rather than at
 * construction.
 */
package com.brivotor.app.connectiondetail.ui.prompts.filters

import app.binding.ContentFiltersBinding

internal class ContentBindingProvider(
    private val activity: ConnectionPromptsFiltersActivity
) : () -> ContentFiltersBinding {

    override fun invoke(): ContentFiltersBinding {
        return activity.contentBinding
    }
}
