/*
 * Maps a URL's query parameter to an item type.
 */
package app.obrotia.flow

import app.activity.ItemType
import okhttp3.HttpUrl

object PromptTypeParser {

    /**
     * The location parameter is read only when create is absent; an unrecognised create value
     * gives null and does not fall back to location.
     */
    fun parseType(uri: HttpUrl): ItemType? =
        (uri.queryParameter("create")
            ?: uri.queryParameter("location"))
            ?.let { type ->
                when (type) {
                    "chat", "note" -> ItemType.NOTE
                    "todo", "task" -> ItemType.TASK
                    else -> null
                }
            }

}
