/*
 * Combines a configuration and a prompt definition into one Pair, configuration first, so both can
 * be passed around as a single value.
 */
package app.obrotia.flow

import app.prompt2.ObroTiaConfiguration
import app.obrotia.model.PromptDefinition

/**
 * Pairs a [ObroTiaConfiguration] with a [PromptDefinition].
 */
object PairCreator {
    fun create(
        configuration: ObroTiaConfiguration,
        definition: PromptDefinition
    ): Pair<ObroTiaConfiguration, PromptDefinition> {
        return Pair<ObroTiaConfiguration, PromptDefinition>(
            configuration,
            definition
        )
    }
}
