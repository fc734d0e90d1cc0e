/*
 * Draws the given text with fixed 16 by 12 dp padding, or keeps the earlier output when it is
 * allowed to skip.
 */
package app.profile.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function2

internal class ProfileTextLambda(
    private val text: String,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * 0xb keeps bits 0, 1 and 3, and skipping needs exactly bit 1. So composition 3 or 10 always
     * redraws.
     */
    override fun invoke(composer: Composer, composition: Int) {
        // Skips when nothing changed since the last composition.
        if ((composition and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                color = f0.u_2.a_5.current.h(),
                style = f0.p5_2.a_5.current.i
            )
        }
    }
}
