package listeners

/** The prompt detail's attach click (kind 17 of the merged callbacks click handler). */
typealias AttachClickListener = app.callbacks.ClickHandler
