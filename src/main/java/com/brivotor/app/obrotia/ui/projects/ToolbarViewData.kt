package com.brivotor.app.obrotia.ui.projects

/**
 * The project selection toolbar: the project limit (null when unlimited) and whether submit is on.
 */
data class ToolbarViewData(
    val subtitle: String?,
    val submitEnabled: Boolean,
)
