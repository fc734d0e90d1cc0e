package app.work.storage

import f5.l_2

/**
 * Immutable holder for a single value.
 */
class WorkSpecHolder(
    val runnable: l_2
)
