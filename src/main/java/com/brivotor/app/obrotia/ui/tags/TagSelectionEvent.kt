/*
 * Defines one-off events sent from the tag selection view model.
 */
package com.brivotor.app.obrotia.ui.tags

sealed class TagSelectionEvent{
    object NavigateUp:TagSelectionEvent()
}
