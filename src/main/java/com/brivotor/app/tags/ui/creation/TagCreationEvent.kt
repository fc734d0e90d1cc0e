/*
 * Events the tag creation view model sends to its screen; Dismiss is the only one.
 */
package com.brivotor.app.tags.ui.creation

sealed class TagCreationEvent {
    object Dismiss : TagCreationEvent()
}
