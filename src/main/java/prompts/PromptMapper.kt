package prompts

/** The prompt cell mapper under the name the connection prompts screen imports. */
typealias PromptMapper = app.prompts.cell.PromptMapper
