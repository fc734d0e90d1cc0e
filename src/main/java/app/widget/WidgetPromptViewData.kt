/*
 * Immutable data for one widget row: title, colour and icon resource ids, and the URL opened on
 * click.
 */
package app.widget

import app.activity.Prompt
import identifiers.Identifier
import okhttp3.HttpUrl
import java.util.UUID

data class WidgetPromptViewData(
    val id: Identifier<Prompt, UUID>,
    val titleText: String,
    val titleTextColorRes: Int,
    val statusIconRes: Int,
    val statusColorRes: Int,
    val clickUrl: HttpUrl
)
