/*
 * Keeps the arguments of a profileHeader call and runs that call again with the composer it is
 * given.
 */
package app.profile.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brivotor.app.profile.ui.view.ProfileViewData
import com.brivotor.app.profile.ui.view.profileHeader
import kotlin.jvm.functions.Function2

internal class ProfileUiStateLambda(
    private val scope: LazyItemScope,
    private val viewData: ProfileViewData,
    private val modifier: Modifier?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, composition: Int) {
        // Only composer is passed on from the arguments. The lowest bit is set on changedFlags, so
        // 0x40 becomes 0x41.
        profileHeader(scope, viewData, modifier, composer, changedFlags or 1, defaultFlags)
    }
}
