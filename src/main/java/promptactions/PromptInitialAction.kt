package promptactions

/** The action a prompt screen is opened to perform (comment, complete, sign...); it travels as its ordinal. */
typealias PromptInitialAction = app.prompts.actions2.PromptActionType
