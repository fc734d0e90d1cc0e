package app.prompts.actions

/**
 * The action button on a prompt's card: the action that prompt detail opens with.
 */
typealias CardAction = PromptActionType
