/*
 * Joins a configuration and a prompt definition into the Pair that the downstream jobs
 * destructure.
 */
package app.obrotia.flow

import app.prompt2.ObroTiaConfiguration
import app.obrotia.model.PromptDefinition

internal object PairConstructor {

    operator fun invoke(
        request: ObroTiaConfiguration,
        promptDef: PromptDefinition
    ) = request to promptDef

}
