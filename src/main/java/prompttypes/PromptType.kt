package prompttypes

/** The prompt types (task, chat, ...), under the name the documents menus import them by. */
typealias PromptType = app.activity.ItemType
