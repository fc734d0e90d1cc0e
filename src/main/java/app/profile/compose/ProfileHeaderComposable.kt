/*
 * Holds the arguments of one detailRow call so Compose can replay it as a restart lambda. The
 * changed argument of invoke is not read; the stored changedFlags are passed with bit 0 set, and
 * defaultFlags are passed unchanged.
 */
package app.profile.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brivotor.app.profile.ui.view.detailRow

class ProfileHeaderComposable(
    private val profile: RelationshipViewData,
    private val onItemClick: (RelationshipViewData) -> Unit,
    private val modifier: Modifier?,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Restart block: bit 0 of the changed flags forces recomposition
        detailRow(
            profile = profile,
            onItemClick = onItemClick,
            modifier = modifier,
            rc = composer,
            changed = changedFlags or 1,
            default = defaultFlags,
        )
    }
}
