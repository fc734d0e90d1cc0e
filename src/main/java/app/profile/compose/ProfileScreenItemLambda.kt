/*
 * Holds every argument of one profileLayout call so that the call can be run again later with a
 * new composer.
 */
package app.profile.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brivotor.app.profile.ui.view.ProfileViewData
import com.brivotor.app.profile.ui.view.profileLayout
import kotlin.jvm.functions.Function2

internal class ProfileScreenItemLambda(
    private val scope: LazyItemScope,
    private val viewData: ProfileViewData,
    private val onClick: () -> Unit,
    private val modifier: Modifier?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, composition: Int) {
        // Only composer is passed on from the arguments. The lowest bit is set on the stored
        // changedFlags, so 0x40 becomes 0x41.
        profileLayout(scope, viewData, onClick, modifier, composer, changedFlags or 1, defaultFlags)
    }
}
