/*
 * One-shot screen events; NavigateUp tells the observer to close this screen.
 */
package com.brivotor.app.obrotia.ui.projects

sealed class ProjectSelectionEvent {
    object NavigateUp : ProjectSelectionEvent()
}
