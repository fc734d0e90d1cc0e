/*
 * Single-method factory that builds a ParticipantsViewModel from its Params.
 */
package app.pelteren.participants

interface ParticipantActionReducer {
    fun create(action: ParticipantsViewModel.Params): ParticipantsViewModel
}
