/*
 * Epoxy controller that turns ConnectionDetailViewData into the detail screen's list rows. Each
 * build adds, in this order: the profile area, an optional team-visibility toggle, navigation, an
 * optional subhead, the prompt cells, a spacer and the divided document cells. Click and
 * visibility callbacks come from the caller and are passed into the binders. Prompt callbacks go
 * only to a PromptCellBinderFactory that creates the prompt binders.
 */
package com.brivotor.app.connectiondetail.ui.detail

import android.content.Context
import app.cardsection.addDividedItems
import cells.BlankSpaceBinder
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.app.prompts.ui.actions.PromptAction
import app.connectiondetail.ConnectionDetailDocumentCellBinder
import app.connectiondetail.ConnectionDetailNavigationBinder
import app.connectiondetail.ConnectionDetailProfileAreaBinder
import app.connectiondetail.ConnectionDetailSection
import app.connectiondetail.ConnectionDetailTeamVisibilityBinder
import app.connectiondetail.ConnectionDetailViewData
import app.resources2.dpToPx
import app.connectiondetail.documents2.DocumentCellViewData
import identifiers.Identifier
import java.util.UUID
import app.prompts.actions.PromptActionType
import app.prompts.cell.PromptCellBinderFactory
import app.prompts.cell.PromptsSubheadBinder as SubheadBinder
import app.activity.Prompt

class ConnectionDetailBindingController(
    private val context: Context,
    private val onProfileClicked: () -> Unit,
    private val onProfileVisibilityChanged: (Boolean) -> Unit,
    private val onTeamModeToggled: (Boolean) -> Unit,
    private val onContentTypeClicked: (ConnectionDetailSection) -> Unit,
    onPromptCellClicked: (Identifier<Prompt, UUID>) -> Unit,
    onPromptCellStatusActionClicked: (Identifier<Prompt, UUID>, PromptAction) -> Unit,
    onPromptCellCardActionClicked: (Identifier<Prompt, UUID>, PromptActionType) -> Unit,
    private val onDocumentCellClicked: (DocumentCellViewData) -> Unit,
) : TypedEpoxyController<ConnectionDetailViewData>() {
    /**
     * The three prompt callbacks are used only here, which is why they are not kept as properties.
     */
    private val cellsBindingController: PromptCellBinderFactory =
        PromptCellBinderFactory(
            onPromptCellClicked,
            onPromptCellStatusActionClicked,
            onPromptCellCardActionClicked
        )

    /**
     * Called by TypedEpoxyController whenever new data is set; the order of add calls sets the
     * order of rows on screen.
     */
    public override fun buildModels(viewData: ConnectionDetailViewData) {
        ConnectionDetailProfileAreaBinder(
            viewData = viewData,
            onProfileClicked = onProfileClicked,
            onProfileVisibilityChanged = onProfileVisibilityChanged,
        ).also(::add)

        // A null flag hides the toggle row entirely, while false shows it switched off.
        viewData.isTeamModeEnabled?.let { isTeamModeEnabled ->
            ConnectionDetailTeamVisibilityBinder(
                teamModeToggled = onTeamModeToggled,
                isTeamModeEnabled = isTeamModeEnabled,
            ).also(::add)
        }

        ConnectionDetailNavigationBinder(
            onClicked = onContentTypeClicked,
        ).also(::add)

        viewData.contentSubhead?.let { subheadText ->
            SubheadBinder(
                text = subheadText,
                marginTop = context.dpToPx(6),
                marginBottom = 0
            ).also(::add)
        }

        // Each prompt is passed in on its own, and every binder the factory returns for it is
        // added in order.
        viewData.prompts.forEach { promptCellViewData ->
            cellsBindingController.createBinders(listOf(promptCellViewData)).forEach(::add)
        }

        // Fixed id, so only one such spacer can be added per build.
        BlankSpaceBinder(
            binderId = "SpaceAboveDocuments",
            spaceHeight = context.dpToPx(16),
        ).also(::add)

        // The divider is inset by 42dp. Each position indexes viewData.documents, so it must stay
        // below the count passed as itemCount.
        addDividedItems(itemCount = viewData.documents.count(), dividerStartMargin = context.dpToPx(42)) { position, itemType ->
            ConnectionDetailDocumentCellBinder(
                sectionItemType = itemType,
                viewData = viewData.documents[position],
                onCellClicked = onDocumentCellClicked,
            )
        }
    }
}
