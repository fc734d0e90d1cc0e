/*
 * Coroutine effect that, when run, calls a on the launcher with null and ignores the scope.
 */
package d7

import android.net.Uri
import d.g_2
import kotlinx.coroutines.CoroutineScope

class ContactPickerEffect(
    private val launcher: g_2<Void?, Uri?>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        launcher.a(null)
    }
}
