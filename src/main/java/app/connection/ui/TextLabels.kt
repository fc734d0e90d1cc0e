/*
 * Three text composables styled from the current MaterialTheme. Caption shows h6 text in the full
 * onSurface color. Body and the text in IconWithText both use body2 with SemiBold weight and
 * onSurface passed through dimmedColor, so secondary text looks the same with or without an icon.
 */
package app.connection.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.theme2.AppThemeColors.dimmedColor

/**
 * Styled text components.
 */
@Composable
fun Caption(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.h6
    )
}

@Composable
fun Body(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = dimmedColor(MaterialTheme.colors.onSurface),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.body2
    )
}

@Composable
fun IconWithText(icon: Painter, contentDescription: String?, text: String, modifier: Modifier = Modifier) {
    // Centering vertically lines up the 14dp icon with the text line. The icon tint uses the same
    // dimmed color as the text. A null contentDescription marks the icon as decorative for
    // accessibility services.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(14.dp),
            tint = dimmedColor(MaterialTheme.colors.onSurface)
        )
        // Fixed 4dp horizontal gap between the icon and the text.
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            text = text,
            color = dimmedColor(MaterialTheme.colors.onSurface),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.body2
        )
    }
}
