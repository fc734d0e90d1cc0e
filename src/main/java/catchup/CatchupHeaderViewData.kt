/*
 * Header count as display text; null makes CatchupHeaderBinder hide it.
 */
package catchup

data class CatchupHeaderViewData(
    val count: String?,
)
