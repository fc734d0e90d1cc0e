package app.formfields


/** The signing screen's toolbar (title and submit action), by the name its stream pieces use. */
typealias SigningToolbarViewData = DocumentSigningToolbarViewData


/** The prompt's sign action: whether the user may sign its documents now. */
val app.activity.Prompt.actionState: app.feed.status.ActionState?
    get() = sign
