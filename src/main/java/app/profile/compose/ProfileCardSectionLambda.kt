/*
 * Renders the relationship at index in viewData.relationships through detailRow, with its
 * background painted in shape. An index outside the list throws.
 */
package app.profile.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.brivotor.app.profile.ui.view.ProfileViewData
import com.brivotor.app.profile.ui.view.detailRow
import kotlin.jvm.functions.Function6

internal class ProfileCardSectionLambda(
    private val viewData: ProfileViewData,
    private val onRelationshipClick: (RelationshipViewData) -> Unit,
    private val changedFlags: Int
) : Function6<LazyItemScope, Int, Modifier, Shape, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        sectionModifier: Modifier,
        shape: Shape,
        composition: Composer,
        changed: Int
    ) {
        // When bits 0x70 of changed are empty, the composer is asked about index: 32 means changed
        // and 16 means unchanged. For example, changed 0 with the same index gives 16.
        var flags = if ((changed and 0x70) == 0) {
            (if (composition.changed(index)) 32 else 16) or changed
        } else {
            changed
        }
        // Same pattern for the modifier, using 256 or 128.
        if ((changed and 0x380) == 0) {
            flags = flags or (if (composition.changed(sectionModifier)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            flags = flags or (if (composition.changed(shape)) 2048 else 1024)
        }
        // 9360 is 16 + 128 + 1024 + 8192, so skipping needs index, modifier and shape all
        // unchanged and bit 8192 already set in changed.
        if ((flags and 0xb6d1) == 9360 && composition.skipping) {
            composition.skipToGroupEnd()
        } else {
            detailRow(
                viewData.relationships[index],
                onRelationshipClick,
                sectionModifier.background(f0.u_2.a_5.current.k(), shape),
                composition,
                (changedFlags and 0x70) or 8,
                0
            )
        }
    }
}
