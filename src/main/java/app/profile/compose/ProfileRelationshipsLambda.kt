/*
 * Shows profileHeader for viewData as a lazy list item, passing the scope change bits plus 0x40
 * and leaving the modifier null.
 */
package app.profile.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.brivotor.app.profile.ui.view.ProfileViewData
import com.brivotor.app.profile.ui.view.profileHeader
import kotlin.jvm.functions.Function3

internal class ProfileRelationshipsLambda(
    private val viewData: ProfileViewData
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        composition: Int
    ) {
        var changed = composition
        // Bits 0xe of composition carry the scope state. When they are empty,
        // composer.changed(scope) fills in 4 for changed or 2 for unchanged.
        if ((changed and 0xe) == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Modifier is left to its default.
            profileHeader(scope, viewData, null, composer, (changed and 0xe) or 0x40, 2)
        }
    }
}
