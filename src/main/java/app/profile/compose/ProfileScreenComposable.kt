/*
 * Holds every argument of one profileScreenContainer call so Compose can replay the whole screen
 * as a restart lambda with a new composer. The changed argument of invoke is ignored: the stored
 * changedFlags are sent with bit 0 set, and defaultFlags pass through. onEmailClick takes a
 * nullable String, unlike the other click handlers.
 */
package app.profile.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brivotor.app.profile.ui.view.ProfileViewData
import com.brivotor.app.profile.ui.view.profileScreenContainer

class ProfileScreenComposable(
    private val state: ProfileViewData,
    private val onItemClick: (RelationshipViewData) -> Unit,
    private val onEditClick: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onEmailClick: (String?) -> Unit,
    private val modifier: Modifier?,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Restart block: bit 0 of the changed flags forces recomposition
        profileScreenContainer(
            state = state,
            onItemClick = onItemClick,
            onEditClick = onEditClick,
            onDismiss = onDismiss,
            onEmailClick = onEmailClick,
            modifier = modifier,
            rc = composer,
            changed = changedFlags or 1,
            default = defaultFlags,
        )
    }
}
