/*
 * Logs a failure from the tag observation flow as a warning and swallows it.
 */
package tagcreation

import app.logging3.w
import app.tags.TagsKeys.TAGS_KEY as tagsLogger

internal fun handleConnectionError(error: Throwable) {
    tagsLogger.w(error) { "Error when observing connection" }
}
