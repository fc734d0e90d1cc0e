package com.brivotor.app.projects.ui.creation

import app.projects.creation.ResultHolder
import app.projects.creation.ToolbarViewData
import app.resources2.ResourceProvider

/** The strings the toolbars are built from. */
internal val ResultHolder.source: ResourceProvider get() = resources

/**
 * A toolbar that always offers its submit action (confirm), by the names the edit toolbar gives:
 * no subtitle (the navigation text), back navigation.
 */
internal fun ToolbarViewData(
    title: String,
    navigationButtonText: String?,
    showsConfirm: Boolean,
    confirmButtonText: String,
    isConfirmButtonEnabled: Boolean,
): ToolbarViewData = ToolbarViewData(
    title = title,
    subtitle = navigationButtonText,
    isCloseNavigation = false,
    submitActionText = confirmButtonText,
    isSubmitActionEnabled = showsConfirm && isConfirmButtonEnabled,
)

/** The screen's pending event (the third of the state tuple that ViewDataBuilder reads). */
typealias PromptCellClickedFunction = ProjectCreationEvent
