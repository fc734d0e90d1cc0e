/*
 * Groups the prompt mapper, formatter and resources so the prompts view model receives them as one
 * argument.
 */
package com.brivotor.app.projects.ui.prompts

import com.brivotor.app.prompts.formatting.PromptFormatter
import com.brivotor.app.prompts.mapping.PromptMapper
import app.resources2.ResourceProvider

class ProjectPromptsDependencies(
    val promptMapper: PromptMapper,
    val promptFormatter: PromptFormatter,
    val resources: ResourceProvider
)
