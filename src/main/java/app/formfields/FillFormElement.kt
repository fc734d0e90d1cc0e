/*
 * Immutable record of one form element's typed id, completion state, label and page index.
 */
package app.formfields

import identifiers.Identifier

data class FillFormElement(
    val id: Identifier<FillFormElement, String>,
    val isCompleted: Boolean,
    val userFacingLabel: String,
    val pageIndex: Int
)
