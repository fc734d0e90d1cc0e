/*
 * Holds one listener, which @JvmField exposes to Java as a plain field with no getter.
 */
package com.brivotor.app.documents.ui.create

/**
 * A tappable part of the document creation screen as the Java click handler reads it:
 * [clickListener] is told of each tap.
 */
class DocumentCreationBinder(@JvmField val clickListener: ClickListener) {
    /** Told that the part was tapped. */
    fun interface ClickListener {
        fun onClick()
    }
}
