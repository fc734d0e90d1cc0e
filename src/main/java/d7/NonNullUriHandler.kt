/*
 * Passes a URI on to onUriSelected only when it is not null, so null results are dropped.
 */
package d7

import android.net.Uri

class NonNullUriHandler(
    private val onUriSelected: (Uri) -> Unit,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        uri?.let(onUriSelected)
    }
}
