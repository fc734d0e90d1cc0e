package com.brivotor.app.connectiondetail.ui.prompts

/**
 * The toolbar of a connection's prompts: the current tag's label or the screen title, and whether
 * prompts can be created from it.
 */
data class ToolbarViewData(
    val title: String,
    val isCreateActionEnabled: Boolean,
)
