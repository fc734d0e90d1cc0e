/*
 * Handles edits to one property field: it stores the new text in the local Compose state, then
 * reports it with the field's property id through onValueChange.
 */
package app.projects.creation

import androidx.compose.runtime.MutableState
import identifiers.Identifier
import app.projects.ProjectProperty
import java.util.UUID

class PropertyFieldValueChangeHandler(
    private val onValueChange: (Identifier<ProjectProperty, UUID>, String) -> Unit,
    private val data: ProjectPropertyFieldViewData,
    private val value: MutableState<String>,
) : (String) -> Unit {

    override fun invoke(newText: String) {
        value.value = newText
        onValueChange(
            data.id,
            newText,
        )
    }
}
