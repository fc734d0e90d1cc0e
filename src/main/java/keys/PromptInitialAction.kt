package keys

/** [promptactions.PromptInitialAction] under the package the trigger job imports it from. */
typealias PromptInitialAction = app.prompts.actions2.PromptActionType
