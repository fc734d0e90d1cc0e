/*
 * Renders the project name field with a character counter under its right edge, drawn with no
 * visible border or background. The caller owns the text through name and onNameChange. The
 * counter only reports length and does not stop input beyond 50 characters.
 */
package app.projects.creation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.theme2.AppThemeColors.dimmedColor

@Composable
fun ProjectNameField(name: String, onNameChange: (String) -> Unit) {
    // The top 8dp and bottom 12dp padding wrap both the field and the counter.
    Column(modifier = Modifier.padding(top = 8.dp, bottom = 12.dp)) {
        // The field is single line with ImeAction.Next, so the keyboard offers a Next key rather
        // than a line break.
        OutlinedTextField(
            value = name,
            onValueChange = onNameChange,
            modifier = Modifier.fillMaxWidth(),
            label = ProjectCreationLambdas.nameHintLambda,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Next
            ),
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = Color.Transparent,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent,
                errorBorderColor = Color.Transparent
            )
        )

        // The counter switches to the error colour once the name is longer than 50 characters
        val textColor = if (name.length > 50) {
            MaterialTheme.colors.error
        } else {
            // A name of exactly 50 characters still uses the dimmed onSurface colour.
            dimmedColor(MaterialTheme.colors.onSurface)
        }

        // Length counts UTF-16 chars, so some emoji count as two. For example, a 53-character name
        // shows 53/50 in the error colour.
        Text(
            text = "${name.length}/50",
            modifier = Modifier
                .padding(end = 16.dp)
                .align(Alignment.End),
            color = textColor,
            style = MaterialTheme.typography.caption
        )
    }
}
