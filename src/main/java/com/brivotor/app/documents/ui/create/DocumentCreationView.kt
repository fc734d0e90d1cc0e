/*
 * Holds a single action as a field that @JvmField exposes to Java directly. As a fun interface,
 * the action can be built from a lambda.
 */
package com.brivotor.app.documents.ui.create

/**
 * A part of the document creation screen whose click runs [clickAction] (kind 7 of the merged
 * activity click listener, app.clicks.ActivityClickListener).
 */
class DocumentCreationView(@JvmField val clickAction: ClickAction) {
    /** What a click on the view does. */
    fun interface ClickAction {
        fun perform()
    }
}
