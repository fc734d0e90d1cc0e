package app.config

import app.config2.ConfigKey
import app.config2.ConfigValueType

/**
 * Keys of the remote configuration read by the roadmap link.
 */
object Config {
    /** The roadmap page's address, with "{token}" where the anonymous token goes. */
    val RoadmapUrlTemplate = ConfigKey("RoadmapUrlTemplate", ConfigValueType.StringValueType)
}
