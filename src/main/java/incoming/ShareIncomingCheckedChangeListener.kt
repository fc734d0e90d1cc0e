package incoming

/** The share screen's task-mode switch listener, under the name the activity imports. */
typealias ShareIncomingCheckedChangeListener = app.share.incoming.ShareCheckListener
