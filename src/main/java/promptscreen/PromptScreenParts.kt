/*
 * Aliases for parts of the prompt detail screen.
 */
package promptscreen

/*
 * The prompt detail screen's parts under the names the screen gives them.
 */

internal typealias CommentInputWatcher = app.pelteren.flow.CommentTextWatcher

internal typealias CommentsPageChangeCallback = app.pelteren.flow.PageChangeListener

internal typealias PromptDetailStateCollector = app.pelteren.flow.ObserveViewModelCoroutine

/**
 * PromptDetailViewData is the only public alias here; the others are internal to the module.
 */
typealias PromptDetailViewData = app.pelteren.flow.PelteRenViewData

internal typealias TitleActionModeCallback = app.pelteren.flow.SelectAllActionModeCallback
