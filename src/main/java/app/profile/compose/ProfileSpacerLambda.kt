/*
 * Shows a padded TextButton that calls onClick and uses the shared edit-organization text as its
 * content, unless the composer may skip this item.
 */
package app.profile.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function3

internal class ProfileSpacerLambda(
    private val onClick: () -> Unit,
    private val changedFlags: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        composition: Int
    ) {
        // Skipping needs bit 4 of composition set with bits 0 and 6 clear, which is what masking
        // with 0x51 and comparing to 16 checks.
        if ((composition and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextButton(
                onClick = onClick,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 4.dp),
                content = ProfileContentLambdas.editOrganizationContent
            )
        }
    }
}
