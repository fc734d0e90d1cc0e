/*
 * Holds the toolbar title and a subtitle that may be null.
 */
package app.garrerel.detail

data class ToolbarViewData(val titleText: String, val subtitleText: String?)
