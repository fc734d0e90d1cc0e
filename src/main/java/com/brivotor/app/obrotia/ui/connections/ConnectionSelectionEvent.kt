/*
 * One-shot screen events; the activity answers FinishEvent by calling finish.
 */
package com.brivotor.app.obrotia.ui.connections

sealed class ConnectionSelectionEvent {
    object FinishEvent : ConnectionSelectionEvent()
}
