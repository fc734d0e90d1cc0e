/*
 * Wraps BasicTextField in Material's TextFieldDecorationBox to make a single-line field with
 * Material text and cursor colors but a transparent background and indicators. One color set feeds
 * the text style, the cursor brush and the decoration box. The same interactionSource goes to both
 * the field and the decoration, so focus changes reach the decoration's colors. The caller owns
 * the TextFieldValue, and edits return only through onValueChange, which is also passed to
 * TextFieldContent for the trailing slot.
 */
package app.connection.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Read as dp below, so the field is at least 48dp tall unless the parent sets a tighter minimum.
 */
const val FieldMinHeight = 48f

/**
 * Single-line text field without background and without indicator line.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextFieldStyled(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Only the background and the indicator colors are overridden, so the text and cursor colors
    // read below stay at the Material defaults.
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent
    )

    // An unspecified text color falls back to the field's text color for the enabled state
    val mergedStyle = when (textStyle.color) {
        Color.Unspecified -> textStyle.merge(TextStyle(color = colors.textColor(enabled).value))
        else -> textStyle
    }

    // The caller's modifier runs before these. defaultMinSize only applies when the incoming
    // minimum height is zero, so taller text can still grow the field.
    val containerModifier = modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = FieldMinHeight.dp)

    // isError is always false, so the cursor uses the non-error color. The decoration gets
    // value.text, which it checks to decide whether to show the placeholder. Zero content padding
    // keeps the text flush with the icon slots.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = containerModifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        visualTransformation = visualTransformation,
        onTextLayout = null,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(isError = false).value),
        decorationBox = { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                value = value.text,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = true,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = false,
                label = null,
                placeholder = placeholder,
                leadingIcon = searchIconLambda,
                trailingIcon = TextFieldContent(value, onValueChange, 0),
                colors = colors,
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp)
            )
        }
    )
}
