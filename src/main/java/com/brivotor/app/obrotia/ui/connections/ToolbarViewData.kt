package com.brivotor.app.obrotia.ui.connections

/**
 * The toolbar of the connection selection: a subtitle telling the participant limit or trial.
 */
data class ToolbarViewData(val indicationText: String?)
