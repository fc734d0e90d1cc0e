/*
 * Turns prompt card view data into Epoxy models that host Compose. The factory wraps each cell
 * with one section's handlers. Each model builds a ComposeView in code and sets PromptCard as its
 * content on bind. Models are keyed by the cell id and compared by view data alone, so the click
 * handlers play no part in diffing.
 */
package app.prompts.cell

import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.activity.Prompt
import app.prompts.actions.PromptActionType
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.app.prompts.ui.actions.PromptAction
import identifiers.Identifier
import java.util.UUID

/**
 * Epoxy model of one full prompt card: a [ComposeView] showing [PromptCard]. Equal view data makes
 * equal models, so Epoxy rebinds only cards whose data changed.
 */
class PromptCellBinder(
    @JvmField
    val viewData: PromptCellViewData,
    @JvmField
    val onCellClicked: (Identifier<Prompt, UUID>) -> Unit,
    private val onStatusActionClicked: (Identifier<Prompt, UUID>, PromptAction) -> Unit,
    private val onCardActionClicked: (Identifier<Prompt, UUID>, PromptActionType) -> Unit,
) : EpoxyModel<ComposeView>() {

    init {
        // Epoxy needs an id before the model is added; the cell id keeps one prompt matched to its
        // card across list updates.
        id(viewData.cellId.toString())
    }

    /** The card's action button click (the prompt and the action), as the Java click handler calls it. */
    @JvmField
    val listener: PromptActionListener = PromptActionListener { promptId, type -> onCardActionClicked(promptId, type) }

    /**
     * Returns 0 because buildView creates the view in code, so no layout resource is inflated.
     */
    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): View =
        ComposeView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The composition stays alive while the view is recycled and is disposed only when the
            // view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

    override fun bind(view: ComposeView) {
        // Called on every bind, replacing the previous card's content with this model's data and
        // handlers.
        view.setContent {
            MaterialTheme {
                PromptCard(viewData, onCellClicked, onStatusActionClicked, onCardActionClicked)
            }
        }
    }

    /**
     * The lambdas are left out, so two models with equal view data are equal even with different
     * handlers.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is PromptCellBinder && viewData == other.viewData)

    override fun hashCode(): Int = viewData.hashCode()
}

/**
 * Creates the card models of a section with one set of click handlers.
 */
class PromptCellBinderFactory(
    private val onPromptCellClicked: (Identifier<Prompt, UUID>) -> Unit,
    private val onStatusActionClicked: (Identifier<Prompt, UUID>, PromptAction) -> Unit,
    private val onCardActionSelected: (Identifier<Prompt, UUID>, PromptActionType) -> Unit,
) {
    fun createBinders(cells: List<PromptCellViewData>): List<PromptCellBinder> =
        cells.map { PromptCellBinder(it, onPromptCellClicked, onStatusActionClicked, onCardActionSelected) }
}
