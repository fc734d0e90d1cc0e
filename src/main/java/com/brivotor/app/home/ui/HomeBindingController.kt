/*
 * Turns HomeViewData into the home list's Epoxy models: destination cells first, then the catchup
 * header, then a catchup area chosen by its view state. The presenting state adds an optional
 * avatar rail, an optional empty state, and each prompt section preceded by its optional subhead.
 * Click lambdas from the constructor are handed straight to the binders, and prompt card actions
 * reach cells only through the shared binder factory.
 */
package com.brivotor.app.home.ui

import app.activity.Prompt
import android.content.Context
import app.connection.avatar.ConnectionAvatarRailBinder
import app.prompts.actions.PromptActionType as CardAction
import app.cardsection.addDividedItems
import catchup.CatchupEmptyStateBinder as CatchupEmptyStateModel
import catchup.CatchupHeaderBinder
import catchup.CatchupSubheadBinder as CatchupSubheadModel
import catchup.CatchupViewData
import cells.ErrorCellBinder
import cells.StaticCellBinder
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.android.getbusy.R
import com.brivotor.app.prompts.ui.actions.PromptAction
import app.connections.model.Connection
import identifiers.Identifier as IdentifiedData
import app.home.overview.HomeDestination
import app.home.overview.HomeDestinationCellBinder
import app.home.overview.HomeViewData
import app.prompts.cell.PromptCell
import app.prompts.cell.PromptCellBinderFactory
import app.prompts.cell.PromptCompactCellBinder
import app.resources2.dpToPx
import app.views.ViewState
import java.util.UUID

/**
 * The [EpoxyController] for building the home view.
 */
class HomeBindingController(
    private val context: Context,
    private val onDestinationClicked: (HomeDestination) -> Unit,
    private val onConnectionAvatarRailCellClicked: (IdentifiedData<Connection, UUID>) -> Unit,
    private val onCatchupCellClicked: (IdentifiedData<Prompt, UUID>) -> Unit,
    private val onCatchupCellStatusActionClicked: (IdentifiedData<Prompt, UUID>, PromptAction) -> Unit,
    onCatchupCellCardActionClicked: (IdentifiedData<Prompt, UUID>, CardAction) -> Unit,
    private val onErrorRetryClicked: () -> Unit,
) : TypedEpoxyController<HomeViewData>() {

    /**
     * Built once per controller from the prompt callbacks; the card-action callback is used only
     * here, so that constructor parameter is not stored as a property.
     */
    private val promptCellsBindingController = PromptCellBinderFactory(
        onPromptCellClicked = onCatchupCellClicked,
        onStatusActionClicked = onCatchupCellStatusActionClicked,
        onCardActionSelected = onCatchupCellCardActionClicked
    )

    /**
     * The order of the add calls is the order rows appear: destinations, then the header, then the
     * catchup content.
     */
    override fun buildModels(viewData: HomeViewData) {
        for (destination in viewData.destinationCells) {
            add(
                HomeDestinationCellBinder(
                    viewData = destination,
                    onClicked = onDestinationClicked
                )
            )
        }
        add(CatchupHeaderBinder(viewData.catchupHeader))
        buildCatchupArea(viewData.catchupViewState)
    }

    private fun buildCatchupArea(catchupViewState: ViewState<CatchupViewData>) {
        // Used as an expression with no else branch, so these three cases must cover every
        // ViewState and a new subtype would have to be handled here.
        return when (catchupViewState) {
            is ViewState.Error -> buildError(catchupViewState.message)
            is ViewState.Loading -> buildLoading()
            is ViewState.Presenting -> buildPresenting(catchupViewState.viewData)
        }
    }

    /**
     * A failed catchup load shows one error row whose retry button calls the retry callback.
     */
    private fun buildError(message: String) {
        add(
            ErrorCellBinder(
                text = message,
                onRetryClicked = onErrorRetryClicked
            )
        )
    }

    /**
     * Loading is one static row inflated from the loading cell layout.
     */
    private fun buildLoading() {
        add(
            StaticCellBinder(
                binderId = "CatchupLoading",
                layoutRes = R.layout.item_loading_cell
            )
        )
    }

    private fun buildPresenting(viewData: CatchupViewData) {
        // The avatar rail is left out entirely when there are no avatars, rather than shown empty.
        if (viewData.avatars.isNotEmpty()) {
            add(
                ConnectionAvatarRailBinder(
                    primaryAvatars = viewData.avatars,
                    onAvatarClicked = onConnectionAvatarRailCellClicked
                )
            )
        }
        // The empty state and the sections are checked independently, so both can appear together.
        viewData.emptyState?.let {
            add(CatchupEmptyStateModel(it))
        }
        viewData.sections.forEach { section ->
            section.headerTitle?.let {
                add(CatchupSubheadModel(it))
            }
            addSection(section)
        }
    }

    private fun addSection(section: PromptCell) {
        return when (section) {
            is PromptCell.Regular -> {
                // Regular cells go through the shared factory, which also wires the card-action
                // callback that compact cells never receive.
                section.viewData.cells.let { items ->
                    add(promptCellsBindingController.createBinders(items))
                }
            }
            is PromptCell.Compact -> {
                // Compact cells are built one by one; idx indexes section.viewData.cells, and each
                // binder gets 16 dp horizontal margins converted to pixels.
                section.viewData.cells.size.let { cellCount ->
                    addDividedItems(
                        cellCount,
                        context.dpToPx(50)
                    ) { idx, itemType ->
                        PromptCompactCellBinder(
                            viewData = section.viewData.cells[idx],
                            onCellClicked = onCatchupCellClicked,
                            onStatusActionClicked = onCatchupCellStatusActionClicked,
                            cardSectionItemType = itemType,
                            marginHorizontal = context.dpToPx(16)
                        )
                    }
                }
            }
        }
    }
}
