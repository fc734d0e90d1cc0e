package app.pelteren.participants

/**
 * Builds a ParticipantsViewModel from its Params.
 */
interface ParticipantActionReducer {
    fun reduce(action: ParticipantsViewModel.Params): ParticipantsViewModel
}
