/*
 * Shows viewData.notesText through notesSection inside a lazy list item, skipping when scope is
 * unchanged and the composer is skipping.
 */
package app.profile.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.brivotor.app.profile.ui.view.ProfileViewData
import com.brivotor.app.profile.ui.view.notesSection
import kotlin.jvm.functions.Function3

internal class ProfileHeaderItemLambda(
    private val viewData: ProfileViewData
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        composition: Int
    ) {
        var changed = composition
        if ((changed and 0xe) == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // Under mask 0x5b, 18 is 2 + 16: scope is reported unchanged, bit 4 is set, and bits 0, 3
        // and 6 are clear.
        if ((changed and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            notesSection(scope, viewData.notesText, null, composer, changed and 0xe, 2)
        }
    }
}
