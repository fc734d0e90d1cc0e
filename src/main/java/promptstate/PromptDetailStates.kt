package promptstate

/** The prompt an action of the prompt detail runs on. */
typealias PromptDetailInputAction = app.activity.Prompt

/** The loaded prompt with its detail, as the initial action reads it. */
typealias PromptDetailState = app.activity.PromptWithDetail
