/*
 * Turns grouped prompts into list sections for a smart view screen, and strips attachments from a
 * group tree. buildItems makes one section per group, labelled through smartViewNamer, and maps
 * each prompt with cell options chosen by the smart view type. copyTree rebuilds a group tree
 * recursively and keeps only the prompts.
 */
package com.brivotor.app.garrerel.ui.detail

import app.activity.Prompt
import app.activity.PromptWithAttachments
import app.prompts.actions.PromptActionType
import app.prompts.cell.PromptCellMappingOptions
import app.prompts.cell.PromptDueDateType
import app.prompts.cell.PromptMapper
import app.prompts.cell.PromptSectionViewData
import app.resources2.ResourceProvider
import app.garrerel.model.SmartViewType
import app.staticdata.ViewGroupLabels
import app.tags2.TagAggregator
import app.resources2.ResourceProvider as AnalyticsMapper
import app.view.ViewItemGroup

class SmartViewItemFactory(
    internal val promptMapper: PromptMapper,
    internal val tagMapper: TagAggregator,
    internal val analyticsMapper: AnalyticsMapper,
    internal val smartViewNamer: ViewGroupLabels,
    val stringResources: ResourceProvider
) {

    /**
     * Sections keep the input order, and an empty groups list gives an empty result.
     */
    fun buildItems(
        smartViewType: SmartViewType,
        groups: List<ViewItemGroup<PromptWithAttachments>>
    ): List<SmartViewDetailCell.PromptCells> = groups.map { promptGroup: ViewItemGroup<PromptWithAttachments> ->
        SmartViewDetailCell.PromptCells(
            viewData = PromptSectionViewData(
                promptGroup.groupId,
                smartViewNamer.groupLabel(promptGroup.groupId),
                promptGroup.allItems.map { promptWithAttachments ->
                    promptMapper.mapPrompt(
                        promptWithAttachments.prompt, PromptCellMappingOptions(
                            metadataType = when (smartViewType) {
                                // The view type decides the cell metadata: none for the
                                // attachment, note and assigned-to-others views, an unspecified
                                // date for NO_RECENT_ACTIVITY, and a due date for UPCOMING.
                                SmartViewType.ALL_ATTACHMENTS, SmartViewType.ALL_NOTES, SmartViewType.ASSIGNED_TO_OTHERS -> PromptDueDateType.None
                                SmartViewType.NO_RECENT_ACTIVITY -> PromptDueDateType.Unspecified
                                SmartViewType.UPCOMING -> PromptDueDateType.DueDate(2)
                            },
                            extraAction = when (smartViewType) {
                                SmartViewType.ALL_ATTACHMENTS -> null
                                SmartViewType.ALL_NOTES -> null
                                SmartViewType.ASSIGNED_TO_OTHERS -> null
                                // Only NO_RECENT_ACTIVITY cells get an extra action, the
                                // give-update one; every other type passes null.
                                SmartViewType.NO_RECENT_ACTIVITY -> PromptActionType.GIVE_UPDATE
                                SmartViewType.UPCOMING -> null
                            }
                        )
                    )
                }
            )
        )
    }

    /**
     * Keeps groupId and groupGeneratedGroups as they are, replaces each item with its bare prompt
     * and recurses into childGroups. An empty group yields an empty group, and the recursion goes
     * as deep as the tree.
     */
    fun copyTree(
        prompts: ViewItemGroup<PromptWithAttachments>
    ): ViewItemGroup<Prompt> = ViewItemGroup(
        groupId = prompts.groupId,
        groupItems = prompts.groupItems.map { pelteRenViewData: PromptWithAttachments ->
            pelteRenViewData.prompt
        },
        childGroups = prompts.childGroups.map { childTree ->
            copyTree(childTree)
        },
        groupGeneratedGroups = prompts.groupGeneratedGroups
    )
}
