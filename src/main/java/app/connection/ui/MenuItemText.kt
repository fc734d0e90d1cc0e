/*
 * Two composables draw one string in the h5 style, tinted from the theme's onSurface color, and
 * differ only in how they lay it out.
 */
package app.connection.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme2.AppThemeColors

/**
 * Fills all the space the parent allows and centers the text both horizontally and vertically.
 */
@Composable
fun showText(
  text: String,
    modifier: Modifier = Modifier
) {
  Box(
    modifier = modifier.fillMaxSize(),
    contentAlignment = Alignment.Center)
    {
        Text(
          text = text,
          color = AppThemeColors.tintColor(MaterialTheme.colors.onSurface),
          style = MaterialTheme.typography.h5
      )
  }
}

/**
 * Fills only the width and centers horizontally, so its height follows the text and it can sit
 * among other items in a column.
 */
@Composable
fun showTextInColumn(
    text: String,
    modifier: Modifier = Modifier
) {
  Row(modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Center
  ) {
      Text(
        text = text,
        color = AppThemeColors.tintColor(MaterialTheme.colors.onSurface),
        style = MaterialTheme.typography.h5
      )
  }
}
