package app.documents.model

import time.DateTime

/**
 * Selector of a [Document]'s update time for sorting.
 */
object UpdatedAtSelector : (Document2) -> DateTime by { it.updatedAt }
