/*
 * Handles a picked Uri by running onPicked first and then storing the Uri in shared Compose state.
 */
package avatar

import android.net.Uri
import androidx.compose.runtime.MutableState

internal class UriSelectedHandler(
    private val uriState: MutableState<Uri?>,
    private val onPicked: () -> Unit
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        onPicked()
        uriState.value = uri
    }
}
