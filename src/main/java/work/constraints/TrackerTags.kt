package work.constraints

import work.Logger

/** Constants for logging tags used when dealing with constraints. */
class TrackerTags private constructor() {
    /**
     * Shared tag so every constraint tracker logs under one prefix.
     */
    companion object {
        @JvmField
        val TAG = Logger.tagWithPrefix("WorkConstraintsTracker")
    }
}
