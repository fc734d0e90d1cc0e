/*
 * Immutable trio of status strings: transient state, terminal state and color group.
 */
package app.dto

data class StatusLocalDto(
    @JvmField
    val transientState: String,
    @JvmField
    val terminalState: String,
    @JvmField
    val colorGroup: String,
)
