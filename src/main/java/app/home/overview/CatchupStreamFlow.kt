/*
 * Turns each list of prompt groups from the upstream flow into one Presenting catchup view state.
 * Collecting this flow collects the upstream with a new collector bound to the view model's
 * outputs. For each upstream value the collector first writes promptGroups and pendingItems on the
 * view model. It then builds the avatars, the sections and the empty message from the same list.
 * Nothing is emitted until the upstream emits, and no Loading or error state is ever produced
 * here.
 */
package app.home.overview

import app.activity.ConnectionParticipant
import catchup.CatchupViewData
import app.connection.avatar.ConnectionAvatarViewData
import app.activity.Importance
import app.activity.Prompt
import app.staticdata.ViewGroupLabels
import app.prompts.cell.PromptCell
import app.prompts.cell.PromptCellMappingOptions
import app.prompts.cell.PromptCompactSectionViewData
import app.prompts.cell.PromptSectionViewData
import app.view.GroupId
import app.view.ViewItemGroup
import app.views.ViewState
import com.brivotor.android.getbusy.R
import com.brivotor.app.home.ui.HomeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps prompt groups into the home screen's catchup view state. */
internal class CatchupStreamFlow(
    private val upstream: Flow<Any?>,
    private val outputsBinding: HomeViewModel.Outputs,
) : Flow<ViewState<CatchupViewData>> {
    /**
     * Each upstream value is cast to a list of prompt groups. Because of type erasure the cast
     * checks only that the value is a List, so a wrong element type shows up later, when the
     * elements are read.
     */
    @Suppress("UNCHECKED_CAST")
    private class CatchupStreamCollector<T>(
        private val downstream: FlowCollector<ViewState<CatchupViewData>>,
        private val outputs: HomeViewModel.Outputs
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val result = value as List<ViewItemGroup<Prompt>>
            with(outputs.viewModel) {
                promptGroups = result
                val alwaysExpandedItems = result.filter { it.isAlwaysExpanded }.flatMap { it.allItems }
                // Connections are taken only from items in always-expanded groups. Items with more
                // than two participants are skipped, and pending participants are ignored. A
                // connection is kept only when exactly one participant remains and it is a
                // ConnectionParticipant. For example, participants [pending A, connection B] give
                // B's connection, while two non-pending participants give nothing.
                val resultConnections = alwaysExpandedItems.mapNotNull { item ->
                    if (item.participants.size > 2) {
                        null
                    } else {
                        val otherParticipants =
                            item.participants.filter { !it.isPending }
                        otherParticipants.takeIf { it.size == 1 }
                            ?.firstNotNullOfOrNull { (it.participant as? ConnectionParticipant)?.connection }
                    }
                }.distinct()
                // The whole deduplicated list is stored on the view model on every emission, so it
                // always replaces the previous list.
                pendingItems = resultConnections
                val groupRules = filterMapper.groupRules
                val itemMapper = filterMapper.itemMapper
                val stringProvider = filterMapper.stringProvider
                // Avatars appear only when the list is non-empty and has no visible prompt groups.
                // That is the exact opposite of the empty-message condition below, so whenever the
                // empty message is set, the avatars list is empty.
                val contactAvatars = if (result.isEmpty() || ViewGroupLabels.hasVisiblePromptGroups(result)) {
                    emptyList()
                } else {
                    resultConnections.map {
                        ConnectionAvatarViewData(it.connectionId, it.toSummary())
                    }
                }
                val itemGroups = result.map { item ->
                    val groupId = item.groupId
                    // The CaughtUp group becomes a compact section mapped with the default item
                    // mapping. Every other group becomes a regular section with filter-view
                    // mapping options.
                    if (groupId == GroupId.CaughtUp) {
                        PromptCell.Compact(
                            PromptCompactSectionViewData(
                                groupId = groupId,
                                headerTitle = groupRules.groupLabel(groupId),
                                cells = item.allItems.map(itemMapper::mapListItemDefault),
                            )
                        )
                    } else {
                        PromptCell.Regular(
                            PromptSectionViewData(
                                groupId = groupId,
                                headerTitle = groupRules.groupLabel(groupId),
                                cells = item.allItems.map {
                                    with(itemMapper) {
                                        // Items of always-expanded groups are forced to importance
                                        // MustDo before mapping.
                                        mapPrompt(
                                            it.copy(importance = if (item.isAlwaysExpanded) Importance.MustDo else it.importance),
                                                mappingOptions = PromptCellMappingOptions(
                                                    canClearPrompts = true,
                                                    isFilterView = true
                                                ),
                                            )
                                    }
                                },
                            )
                        )
                    }
                }
                val emptyMessage =
                    if (result.isEmpty() || ViewGroupLabels.hasVisiblePromptGroups(result)) {
                        stringProvider.getString(R.string.home_catchup_empty_state, *arrayOf<Any>())
                    } else {
                        null
                    }
                // Exactly one Presenting state is emitted for each upstream list, including an
                // empty one.
                downstream.emit(
                    ViewState.Presenting(
                        CatchupViewData(emptyState = emptyMessage, avatars = contactAvatars, sections = itemGroups)
                    )
                )
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<ViewState<CatchupViewData>>) {
        // A new collector is made on each collect, so every collector writes the view-model fields
        // again.
        upstream.collect(CatchupStreamCollector(collector, outputsBinding))
    }
}
