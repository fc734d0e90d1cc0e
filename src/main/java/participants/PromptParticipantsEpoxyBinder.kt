package participants

/** The prompt detail's participants tab, as its binding controller names it. */
typealias PromptParticipantsEpoxyBinder = app.pelteren.participants.PromptParticipantsTabBinder
