package com.brivotor.app.prompts.ui.actions

/**
 * A status control choice on a prompt (the popup of [StatusControlPresenter]) is one of the prompt
 * actions.
 */
typealias StatusControlAction = PromptAction
