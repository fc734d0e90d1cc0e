/*
 * Restart callback that reruns AddRelatedButton with the padding, click handlers, modifier and
 * flag masks captured from the call that created it.
 */
package app.documents.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brivotor.app.documents.ui.detail.AddRelatedButton

/**
 * Runs [AddRelatedButton] again with the captured arguments when its scope is recomposed.
 */
class DocumentDetailScreenLambda(
    @JvmField
    val contentPadding: PaddingValues,
    private val onNewVersionClick: () -> Unit,
    private val onRelationsClick: () -> Unit,
    private val onPreviousVersionsClick: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // The lowest bit of changed is set on each rerun while defaults is passed through
        // unchanged, so the rerun call sees the same defaulted parameters.
        AddRelatedButton(
            contentPadding = contentPadding,
            onNewVersionClick = onNewVersionClick,
            onRelationsClick = onRelationsClick,
            onPreviousVersionsClick = onPreviousVersionsClick,
            modifier = modifier,
            composer = composer,
            changed = changed or 1,
            defaults = defaults,
        )
    }
}
