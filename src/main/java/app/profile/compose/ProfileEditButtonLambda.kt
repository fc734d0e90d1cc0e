/*
 * Draws profileLayout for a lazy list item with onClick and a null modifier, unless the changed
 * bits allow the item to be skipped.
 */
package app.profile.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.brivotor.app.profile.ui.view.ProfileViewData
import com.brivotor.app.profile.ui.view.profileLayout
import kotlin.jvm.functions.Function3

internal class ProfileEditButtonLambda(
    private val viewData: ProfileViewData,
    private val onClick: () -> Unit,
    private val changedFlags: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        composition: Int
    ) {
        var changed = composition
        // When bits 0xe are empty, the composer is asked about scope: 4 means changed and 2 means
        // unchanged.
        if ((changed and 0xe) == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // changedFlags shr 3 and 0x380 moves outer bits 10 to 12 into bits 7 to 9. For
            // example, 0x1000 becomes 0x200.
            profileLayout(
                scope,
                viewData,
                onClick,
                null,
                composer,
                (changed and 0xe) or 0x40 or ((changedFlags shr 3) and 0x380),
                4
            )
        }
    }
}
