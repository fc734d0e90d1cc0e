/*
 * Two stored composable lambdas draw the rounded search and clear icons, both tinted by the same
 * call on the current theme's colors.
 */
package app.connection.ui

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.brivotor.android.getbusy.R

/**
 * The null content description marks this icon as decorative, so accessibility services skip it.
 */
internal val searchIconLambda: @Composable (() -> Unit) = {
    val icon = Icons.Rounded.Search

    Icon(
        imageVector = icon,
        contentDescription = null,
        tint = MaterialTheme.colors.i(),
    )
}

/**
 * Gets a localized description from resources, so screen readers announce the clear action.
 */
internal val clearIconLambda: @Composable (() -> Unit) = {
    val icon = Icons.Rounded.Clear

    Icon(
        imageVector = icon,
        contentDescription = stringResource(R.string.search_text_field_clear),
        tint = MaterialTheme.colors.i(),
    )
}
