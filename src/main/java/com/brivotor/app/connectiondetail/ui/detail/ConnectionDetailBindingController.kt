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
import promptcells.SubheadBinder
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
    private val cellsBindingController: PromptCellBinderFactory =
        PromptCellBinderFactory(
            onPromptCellClicked,
            onPromptCellStatusActionClicked,
            onPromptCellCardActionClicked
        )

    /**
     * Model order here is the on-screen order: profile, optional team toggle, navigation, optional
     * subhead, prompts, spacer, documents.
     */
    public override fun buildModels(viewData: ConnectionDetailViewData) {
        ConnectionDetailProfileAreaBinder(
            viewData = viewData,
            onViewProfileClicked = onProfileClicked,
            onProfileVisibilityChanged = onProfileVisibilityChanged,
        ).also(::addInternal)

        // The team toggle is shown only when team mode state is known; null omits the row.
        viewData.isTeamModeEnabled?.let { isTeamModeEnabled ->
            ConnectionDetailTeamVisibilityBinder(
                onTeamModeToggled = onTeamModeToggled,
                isTeamModeEnabled = isTeamModeEnabled,
            ).also(::addInternal)
        }

        ConnectionDetailNavigationBinder(
            onContentTypeClicked = onContentTypeClicked,
        ).also(::addInternal)

        viewData.contentSubhead?.let { subheadText ->
            SubheadBinder(
                text = subheadText,
                topMargin = context.dpToPx(6),
                bottomMargin = 0
            ).also(::addInternal)
        }

        viewData.prompts.forEach { promptCellViewData ->
            cellsBindingController.create(promptCellViewData).also(::addInternal)
        }

        // A fixed id keeps this spacer model stable across rebuilds.
        BlankSpaceBinder(
            idInput = "SpaceAboveDocuments",
            height = context.dpToPx(16),
        ).also(::addInternal)

        // Documents are added with 42dp between them; with zero documents no document cells are
        // added.
        addDividedItems(totalCount = viewData.documents.count(), spaceBetween = context.dpToPx(42)) { position, itemType ->
            ConnectionDetailDocumentCellBinder(
                itemType = itemType,
                cellViewData = viewData.documents[position],
                onDocumentCellClicked = onDocumentCellClicked,
            )
        }
    }
}
