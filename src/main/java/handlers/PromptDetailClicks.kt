package handlers

/** The prompt detail's join bar click (kind 15 of the merged click handler). */
typealias JoinClickListener = app.clicks.ClickHandler

/** The prompt detail's retry click (kind 16 of the merged activity click listener). */
typealias RetryClickListener = app.clicks.ActivityClickListener
