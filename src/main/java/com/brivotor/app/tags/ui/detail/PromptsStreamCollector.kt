/*
 * Stores each emitted prompts list on the view model, replacing the previous one.
 */
package com.brivotor.app.tags.ui.detail

import app.activity.Prompt

class PromptsStreamCollector(private val viewModel: TagDetailViewModel) {
    fun collect(prompts: List<Prompt>) {
        viewModel.tagPrompts = prompts
    }
}
