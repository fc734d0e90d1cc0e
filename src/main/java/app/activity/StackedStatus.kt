/*
 * Pairs a transient state string and a terminal state string with a colour group that may be null.
 */
package app.activity

data class StackedStatus(val transientState: String,
                         val terminalState: String,
                         val colorGroup: StatusColorGroup?)
