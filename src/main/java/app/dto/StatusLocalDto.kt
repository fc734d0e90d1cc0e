package app.dto

/**
 * Groups the transient state, terminal state and color group of a status.
 */
data class StatusLocalDto(
    val transientState: String,
    val terminalState: String,
    val colorGroup: String,
)
