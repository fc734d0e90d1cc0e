/*
 * Takes the concrete formatter and resource provider and exposes them only under their wider
 * ByteSizeFormatter and ResourceProvider types.
 */
package app.toolbar

import app.data.ByteSizeFormatter
import app.data.ShortFileSizeFormatter
import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider

class DocumentCreationDependencies(
    fileSizeFormatter: ShortFileSizeFormatter,
    stringProvider: ContextResourceProvider
) {
    val fileSizeFormatter: ByteSizeFormatter = fileSizeFormatter
    val stringProvider: ResourceProvider = stringProvider
}
