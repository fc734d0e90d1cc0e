/*
 * Turns each grouped prompt list into a presenting view state for the smart view detail screen. It
 * stores the raw groups on the view model, copies their trees, decides whether filters show,
 * builds section cells by smart view type and fills in the empty state. Attachment and note views
 * are built here, and every other type is handed to the item factory. Each incoming list produces
 * exactly one downstream emission.
 */
package app.garrerel.detail

import app.connectiondetail.documents2.DocumentCellViewData
import app.prompts.cell.PromptCompactSectionViewData
import app.prompts.cell.PromptMapper
import app.prompts.cell.PromptsEmptyViewData
import app.garrerel.model.SmartViewType as SmartViewId
import app.views.ViewState
import app.system.KeySanitizer
import app.view.ViewItemGroup
import app.view.GroupId as ViewKey
import app.activity.PromptWithAttachments
import app.staticdata.ViewGroupLabels
import com.brivotor.android.getbusy.R
import com.brivotor.app.garrerel.ui.detail.SmartViewDetailCell
import com.brivotor.app.garrerel.ui.detail.SmartViewDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class ViewStateCollector(
        private val downstream: FlowCollector<ViewState<SmartViewDetailViewData>>,
        private val viewData: SmartViewDetailViewModel.Outputs,
        private val promptData: SmartViewDetailViewModel.Configuration
) : FlowCollector<List<ViewItemGroup<PromptWithAttachments>>> {

    override suspend fun emit(value: List<ViewItemGroup<PromptWithAttachments>>) {
        val viewModel = viewData.viewModel
        val itemFactory = viewModel.itemFactory
        // The uncopied groups are stored on the view model before any mapping happens.
        viewModel.smartViewItems = value
        val sectionType = promptData.smartViewId
        val groups = value.map { itemFactory.copyTree(it) }
        // Filters show only when countTagsIgnoring returns something for the items of all groups,
        // with the hierarchy's tag ids passed as ignored. With no hierarchy, nothing is passed as
        // ignored.
        val isPromptFiltered = groups.flatMap { it.allItems }.let {
            val tagHierarchy = promptData.tagHierarchy
            val tagIds = tagHierarchy?.allTagIds() ?: emptyList()
            itemFactory.tagMapper.countTagsIgnoring(tagIds, it).isNotEmpty()
        }
        val analyticsMapper = itemFactory.analyticsMapper
        val sectionData: List<SmartViewDetailCell> = when (sectionType) {
            SmartViewId.ALL_ATTACHMENTS -> {
                // Sections here are built from the uncopied value, one section per group, in group
                // order.
                value.map { section ->
                    val sectionLabel = if (section.groupId == ViewKey.Archived) {
                        analyticsMapper.getString(R.string.smart_view_detail_all_attachments_archived)
                    } else {
                        val key = section.groupId
                        itemFactory.smartViewNamer.groupLabel(key)
                    }
                    // Each attachment becomes its own cell, so a prompt with three attachments
                    // yields three cells and a prompt with none yields none. A group without
                    // attachments still gives a section, with an empty cell list.
                    val attachmentCells = section.allItems.flatMap { promptWithAttachments ->
                        promptWithAttachments.attachments.map { attachment ->
                            SmartViewDetailAttachmentCell(
                                    promptId = promptWithAttachments.prompt.promptId,
                                    attachmentCell = DocumentCellViewData(
                                            attachment.parentId,
                                            attachment.fileName,
                                            KeySanitizer.sanitize(attachment.fileType.rawValue),
                                            attachment.status,
                                            false,
                                            promptWithAttachments.prompt.title
                                    )
                            )
                        }
                    }
                    SmartViewDetailCell.AttachmentCells(
                            headerTitle = sectionLabel,
                            cells = attachmentCells,
                            groupId = section.groupId
                    )
                }
            }
            SmartViewId.ALL_NOTES -> {
                value.map { section ->
                    val sectionId = section.groupId
                    val label = itemFactory.smartViewNamer.groupLabel(sectionId)
                    // Every prompt maps to one compact cell through the prompt mapper's default
                    // list item.
                    val cells = section.allItems.map { promptWithAttachments ->
                        itemFactory.promptMapper.mapListItemDefault(
                                promptWithAttachments.prompt
                        )
                    }
                    SmartViewDetailCell.PromptCompactCells(
                            PromptCompactSectionViewData(
                                    groupId = sectionId,
                                    headerTitle = label,
                                    cells = cells
                            )
                    )
                }
            }
            else -> {
                // Other smart view types leave section building to the item factory.
                itemFactory.buildItems(sectionType, value)
            }
        }
        // The empty-state text is the active-prompts message only when hasVisiblePromptGroups
        // reports visible groups among the copied groups, and null otherwise.
        val emptyStateText = if (ViewGroupLabels.hasVisiblePromptGroups(groups)) {
            analyticsMapper.getString(R.string.prompts_empty_active_state)
        } else {
            null
        }
        // The empty-state flag is true only when there are no groups at all, even if the existing
        // groups hold no items.
        val viewData = SmartViewDetailViewData(
                isFiltersVisible = isPromptFiltered,
                sections = sectionData,
                emptyState = PromptsEmptyViewData(
                        emptyStateText,
                        groups.isEmpty()
                )
        )
        val presenting = ViewState.Presenting(viewData)
        downstream.emit(presenting)
    }
}
