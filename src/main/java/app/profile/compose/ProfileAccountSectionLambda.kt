/*
 * Draws the label above the account section of a lazy list item, picking the current-user or
 * other-user string from viewData.isCurrentUserAccount.
 */
package app.profile.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brivotor.android.getbusy.R
import com.brivotor.app.profile.ui.view.ProfileViewData
import kotlin.jvm.functions.Function3
import theme.sectionLabelColor

internal class ProfileAccountSectionLambda(
    private val viewData: ProfileViewData
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        composition: Int
    ) {
        // 0x51 keeps bits 0, 4 and 6 of composition, and only bit 4 alone (value 16) lets a
        // skipping composer keep the earlier output instead of emitting the Text again. For
        // example, 17 also sets bit 0, so the Text is drawn again.
        if ((composition and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                text = if (viewData.isCurrentUserAccount) stringResource(R.string.profile_account_section_current_user) else stringResource(R.string.profile_account_section_other_user),
                modifier = Modifier.padding(start = 32.dp, top = 24.dp, end = 12.dp, bottom = 4.dp),
                color = sectionLabelColor(f0.u_2.a_5.current.d()),
                style = f0.p5_2.a_5.current.j
            )
        }
    }
}
