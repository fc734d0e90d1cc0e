/*
 * Stores the arguments of a notesSection call for label and replays that call with whichever
 * composer invokes it.
 */
package app.profile.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brivotor.app.profile.ui.view.notesSection
import kotlin.jvm.functions.Function2

internal class ProfileSectionLambda(
    private val scope: LazyItemScope,
    private val label: String,
    private val modifier: Modifier?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, composition: Int) {
        // The stored changedFlags get their lowest bit set, while defaultFlags pass through as
        // stored.
        notesSection(scope, label, modifier, composer, changedFlags or 1, defaultFlags)
    }
}
