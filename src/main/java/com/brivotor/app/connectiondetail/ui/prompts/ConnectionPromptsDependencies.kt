/*
 * Groups the prompt mapper, tag aggregator and resource provider that the prompts view model
 * receives as one constructor value.
 */
package com.brivotor.app.connectiondetail.ui.prompts

import prompts.PromptMapper
import app.tags2.TagAggregator
import app.resources2.ResourceProvider

internal class ConnectionPromptsDependencies(
    val promptMapper: PromptMapper,
    val tagAggregator: TagAggregator,
    val resourceProvider: ResourceProvider,
)
