/*
 * Bundles a prompt mapper, tag aggregator and resource provider so they travel together.
 */
package app.tags.detail

import app.prompts.cell.PromptMapper
import app.resources2.ResourceProvider
import app.tags2.TagAggregator

class TagDetailDependencies(
    val account: PromptMapper,
    val analytics: TagAggregator,
    val featureFlags: ResourceProvider,
)
