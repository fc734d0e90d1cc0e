/*
 * Two composables share the name TitleFieldContent. The first edits one project property in a
 * single-line text field: it reads the value from PropertyValuesMap, keeps a local copy so typing
 * shows at once, reports every change together with the property id and shows a length counter.
 * The second draws an icon beside a line of text.
 */
package app.projects.creation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.projects.ProjectProperty
import theme.mediumEmphasis
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.ui.graphics.painter.Painter
import identifiers.Identifier
import java.util.UUID

@Composable
internal fun TitleFieldContent(
    state: PropertyValuesMap,
    property: ProjectPropertyFieldViewData,
    onTitleChanged: (Identifier<ProjectProperty, UUID>, String) -> Unit,
) {
    // Looks up the property's stored value by its id; if there is no entry, the field starts
    // empty.
    val initialValue = state.items[property.id] ?: ""
    // Keyed on initialValue, so the local text is rebuilt whenever the stored value changes, for
    // example after an update from outside; between such changes, the typed text is shown from
    // this local state.
    val textState = remember(initialValue) { mutableStateOf(initialValue) }
    val currentText = textState.value

    Column(
        modifier =
            Modifier.padding(
                start = 0.dp,
                top = 8.dp,
                end = 0.dp,
                bottom = 12.dp,
            ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Each keystroke updates the local state first, then reports the property id and the full
        // new text. Length is not limited here: a 101st character is accepted and only turns the
        // counter to the error colour. Transparent colours remove the field's background and
        // indicator line, and the label shows the property's name.
        TextField(
            value = currentText,
            onValueChange = {
                textState.value = it
                onTitleChanged(property.id, it)
            },
            modifier = Modifier.fillMaxWidth(),
            label = { ToolbarTitleContent(property) },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            singleLine = true,
            colors =
                TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent,
                ),
        )
        // Character counter, shown in the error color once the text exceeds 100 characters.
        Text(
            text = "${textState.value.length}/100",
            modifier = Modifier.padding(end = 16.dp).align(Alignment.End),
            color =
                if (textState.value.length > 100) {
                    // The test is strictly greater than: at 100 characters the counter reads
                    // 100/100 in the normal colour, and at 101 it reads 101/100 in the error
                    // colour.
                    MaterialTheme.colors.error
                } else {
                    // At or below the limit, the counter uses the colour that mediumEmphasis
                    // returns for onSurface.
                    mediumEmphasis(MaterialTheme.colors.onSurface)
                },
            style = MaterialTheme.typography.caption,
        )
    }
}

/**
 * A section subhead of the project form: an icon and a title, in the dimmed subhead colour.
 */
@Composable
internal fun TitleFieldContent(
    painter: Painter,
    contentDescription: String?,
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The icon has a fixed size of 20dp with a 12dp gap before the text; a null
        // contentDescription leaves the icon without an accessibility label.
        Icon(painter = painter, contentDescription = contentDescription, modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(12.dp))
        Text(text = text, color = mediumEmphasis(MaterialTheme.colors.onBackground), style = MaterialTheme.typography.subtitle2)
    }
}
