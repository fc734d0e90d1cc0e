package detailflow

import app.pelteren.flow.ActionCallback

/** A child view model of the prompt detail, cleared together with its parent. */
typealias ClearableViewModel = ActionCallback

/** Clears the child view model (its [ActionCallback.onAction]). */
fun ClearableViewModel.clear() = onAction()
