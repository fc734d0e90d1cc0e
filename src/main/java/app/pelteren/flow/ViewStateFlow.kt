/*
 * Turns each prompt-with-detail value from a source flow into a Presenting view state for the
 * prompt detail screen. ViewStateFlow is cold: each collect wraps the downstream in a fresh
 * ViewStateFlowCollector and collects the source through it, so values are mapped one at a time,
 * in order, on the collecting coroutine. For each value the collector maps the prompt to a cell,
 * picks at most one header action, and builds a toolbar action map keyed by id from the cell's
 * status actions and from the pin, edit and due-date rules.
 */
package app.pelteren.flow

import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.PelteRenViewModel
import com.brivotor.app.prompts.ui.actions.PromptAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.prompts.cell.PromptCellMappingOptions
import app.prompts.cell.PromptDueDateType
import app.activity.ItemType
import app.activity.PromptWithDetail
import app.prompts.actions2.PromptHeaderAction
import app.prompts.actions2.PromptHeaderActionViewData
import app.prompts.actions2.ToolbarAction
import app.prompts.actions2.ToolbarActionId
import app.views.ViewState

/**
 * Holds no per-collection state, so collecting it twice maps the source twice, independently.
 */
public class ViewStateFlow(

    private val source: Flow<Any>,
    private val viewModel: PelteRenViewModel,
    private val outputs: PelteRenViewModel.Outputs

) : Flow<ViewState<PelteRenViewData>> {

    override suspend fun collect(
        collector: FlowCollector<ViewState<PelteRenViewData>>
    ) {
        // Returns when the source completes; an exception thrown while mapping a value propagates
        // out of this collect.
        source.collect(ViewStateFlowCollector(collector, viewModel, outputs))
    }

    /**
     * Each emit call maps exactly one upstream value to one ViewState. The toolbar map is rebuilt
     * on every call, so nothing carries over between values.
     */
    public class ViewStateFlowCollector(

        private val downstream: FlowCollector<ViewState<PelteRenViewData>>,
        private val viewModel: PelteRenViewModel,
        private val outputs: PelteRenViewModel.Outputs

    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {

            // The source must emit PromptWithDetail. Any other value makes this cast throw
            // ClassCastException, which ends collection.
            val dataProp = value as PromptWithDetail
            val mapper = viewModel.viewDataMapper
            // The definition is looked up on every emission and is read only later, by the
            // due-date flag test.
            val definition = viewModel.userSession.definitionFor(dataProp.prompt.type)
            val options = PromptCellMappingOptions(false, PromptDueDateType.DueDate(3), null, false)
            val prompt = dataProp.prompt
            val cell = mapper.dataSource.mapPrompt(prompt, options)
            // Header priority: a prompt that is not actionable gets no header action; otherwise
            // pick up wins over complete, and complete wins over sign. Example: an actionable,
            // claimable, unclaimed prompt whose complete action is allowed still shows pick up.
            val headerAction = if (prompt.isActionable) {
                if (prompt.isClaimable && !prompt.isClaimed()) {
                    PromptHeaderActionViewData(
                        PromptHeaderAction.Secondary,
                        mapper.resources.getString(R.string.prompt_action_pick_up)
                    )
                } else {
                    // A null completeAction or completeState does not equal true, so a missing
                    // action or state counts as not allowed.
                    if ((prompt.completeAction?.isAllowed == true) && (prompt.completeState?.isEnabled == true)) {
                        PromptHeaderActionViewData(
                            PromptHeaderAction.Primary,
                            mapper.resources.getString(R.string.prompt_action_complete)
                        )
                    } else if (prompt.signAction?.isAllowed == true) {
                        PromptHeaderActionViewData(
                            PromptHeaderAction.Tertiary,
                            mapper.resources.getString(R.string.prompt_action_sign)
                        )
                    } else {
                        // Reached when the prompt is actionable but none of the branches above
                        // applies, so no header action is shown.
                        null
                    }
                }
            } else {
                null
            }

            val toolbarMapper = mapper.toolbarMapper
            // The map is keyed by action id, and a later put replaces an earlier entry with the
            // same id.
            val toolbarActions = mutableMapOf<ToolbarActionId, ToolbarAction>()
            // The prompt type label is inserted into the cancel and uncancel texts below.
            val collectionNoun = toolbarMapper.project.getPromptTypeLabel(
                prompt.type
            )

            // Each status-control action maps to exactly one toolbar id. Only CANCEL and UNCANCEL
            // supply explicit text; the others pass only an id. The when produces the lambda's
            // value and has no else branch, so it must cover every PromptAction.
            toolbarActions.putAll(
                cell.statusControlActions.map { promptAction ->
                    when (promptAction) {
                        PromptAction.REOPEN -> {
                            ToolbarAction(ToolbarActionId.REOPEN)
                        }

                        PromptAction.PAUSE_UNTIL_NEXT_WEEK -> {
                            ToolbarAction(ToolbarActionId.PAUSE_UNTIL_NEXT_WEEK)
                        }

                        PromptAction.PAUSE_UNTIL_TOMORROW -> {
                            ToolbarAction(ToolbarActionId.PAUSE_UNTIL_TOMORROW)
                        }

                        PromptAction.PAUSE_UNTIL_TIME -> {
                            ToolbarAction(ToolbarActionId.PAUSE_UNTIL_TIME)
                        }

                        PromptAction.RESUME -> {
                            ToolbarAction(ToolbarActionId.RESUME)
                        }

                        PromptAction.COMPLETE -> {
                            ToolbarAction(ToolbarActionId.COMPLETE)
                        }

                        PromptAction.UNCANCEL -> {
                            ToolbarAction(
                                ToolbarActionId.UNCANCEL, toolbarMapper.resources.getString(
                                    R.string.prompt_action_uncancel,
                                    collectionNoun
                                )
                            )
                        }

                        PromptAction.SUGGEST_COMPLETE -> {
                            ToolbarAction(ToolbarActionId.SUGGEST_COMPLETE)
                        }

                        PromptAction.CANCEL -> {
                            ToolbarAction(
                                id = ToolbarActionId.CANCEL,
                                text = toolbarMapper.resources.getString(
                                    R.string.prompt_action_cancel,
                                    collectionNoun
                                )
                            )
                        }

                        PromptAction.ARCHIVE -> {
                            ToolbarAction(ToolbarActionId.ARCHIVE)
                        }

                        PromptAction.UNARCHIVE -> {
                            ToolbarAction(ToolbarActionId.UNARCHIVE)
                        }
                    }
                }.associateBy {
                    // associateBy keeps the last action for each id, so a repeated status action
                    // collapses to a single entry.
                    it.id
                })

            (prompt.pinAction
                ?.takeIf {
                    // Pin actions are offered only for open prompts that have a pin action. Active
                    // and enabled gives UNPIN; otherwise an allowed relation gives PIN; otherwise
                    // nothing is added. Example: an active, disabled, allowed relation yields PIN.
                    prompt.isOpen()
                }?.let { relation ->
                    if (relation.isActive && relation.isEnabled) {
                        ToolbarAction(ToolbarActionId.UNPIN)
                    } else if (relation.isAllowed) {
                        ToolbarAction(ToolbarActionId.PIN)
                    } else {
                        null
                    }
                })?.let {
                    toolbarActions[it.id] = it
                }

            (prompt.editAction?.takeIf {
                // Edit is added only for NOTE, TASK and SIGNATURE prompts whose edit action is
                // allowed; its label embeds the prompt type label.
                it.isAllowed &&
                        prompt.type in listOf(
                    ItemType.NOTE, ItemType.TASK, ItemType.SIGNATURE
                )
            })?.let {
                toolbarActions[ToolbarActionId.EDIT] = ToolbarAction(
                    id = ToolbarActionId.EDIT, text = toolbarMapper.resources.getString(
                        R.string.prompt_detail_toolbar_action_edit, toolbarMapper.project.getPromptTypeLabel(prompt.type)
                    )
                )
            }

            (prompt.editAction?.takeIf {
                // Due-date actions need an allowed edit action and the value-4 bit set in the
                // definition's showDueDateFlags. If either test fails, the result is an empty list
                // and nothing is added.
                it.isAllowed &&
                        (definition.showDueDateFlags and 4) == 4
            }?.let { permission ->
                when {
                    // Without a due date, only set is offered; with one, edit and clear are
                    // offered together.
                    prompt.dueDate == null -> listOf(
                        ToolbarAction(
                            id = ToolbarActionId.DUE_DATE_SET,
                            text = toolbarMapper.resources.getString(
                                R.string.prompt_detail_toolbar_action_due_date_set
                            )
                        )
                    )

                    else -> listOf(
                        ToolbarAction(
                            id = ToolbarActionId.DUE_DATE_EDIT,
                            text = toolbarMapper.resources.getString(
                                R.string.prompt_detail_toolbar_action_due_date_edit
                            )
                        ),
                        ToolbarAction(
                            id = ToolbarActionId.DUE_DATE_CLEAR,
                            text = toolbarMapper.resources.getString(
                                R.string.prompt_detail_toolbar_action_due_date_clear
                            )
                        )
                    )

                }
            } ?: emptyList()).associateBy { toolbarActionModel ->
                toolbarActionModel.id
            }.let(toolbarActions::putAll)

            // The final argument is true for every prompt that is not open.
            val presenting = PelteRenViewData(
                cell.title, cell.iconRes, cell.statusText, cell.metadataText, cell.participantsText,
                headerAction, toolbarActions, !prompt.isOpen()
            )

            val data = ViewState.Presenting(presenting)

            // Suspends until the downstream accepts the state, so the consumer sets the pace of
            // upstream processing.
            this.downstream.emit(data)
        }
    }
}
