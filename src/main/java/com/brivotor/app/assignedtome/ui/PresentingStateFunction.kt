/*
 * Builds the presenting view state for the assigned-to-me screen from prompt groups, smart views,
 * the current reordering state and the pause flag. Each group becomes one section: the Later group
 * collapses to a counted header while tasks are paused, groups with generated group-bys split into
 * pause-date subsections, and all others become flat item lists. Pause-date subsections come from
 * a fixed ladder of date buckets (single days, partial and whole months, partial and whole years,
 * then everything later), filled by one forward scan over the group's items. Besides returning the
 * view data, each call may update the view model's reordering state, based on unread cells in flat
 * sections.
 */
package com.brivotor.app.assignedtome.ui

import com.brivotor.android.getbusy.R
import app.time.DateTimeFormatters
import app.views.ViewState
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.TemporalAdjusters
import app.clicks.AssignedToMeFilters.DateRange
import app.clicks.AssignedToMeFilters.FilterConfig
import app.clicks.AssignedToMeViewData
import presentation.DueDateSection
import app.clicks.AssignedToMeSubsection as PromptSection
import app.clicks.ReorderingState
import app.prompts.cell.PromptsEmptyViewData as EmptyState
import app.prompts.cell.PromptCompactCellMappingOptions as PromptCellOptions
import app.prompts.cell.PromptDueDateType
import app.view.PausedRangeKind as GroupBy
import promptgroup.PromptGroup
import app.view.GroupId as PromptGroupId
import app.staticdata.ViewGroupLabels
import app.garrerel.model.SmartView

/**
 * Holds the view model, which supplies the mappers and hierarchy state read on each call, and the
 * outputs, whose view model receives the reordering state update.
 */
internal class PresentingStateFunction(
    private val viewModel: AssignedToMeViewModel,
    private val outputs: AssignedToMeViewModel.Outputs,
) {
    /**
     * Maps one set of inputs to a Presenting state; all text comes from the string resolvers and
     * mappers reached through toolbarTextMapper.
     */
    suspend operator fun invoke(
        storyGroups: List<PromptGroup>,
        garreRel: List<SmartView>,
        viewReorderingState: ReorderingState,
        areTasksPaused: Boolean,
    ): ViewState<AssignedToMeViewData> {
        val toolbarTextMapper = viewModel.toolbarTextMapper
        // Read once, so every section built in this call sees the same tag selection, smart view
        // selection and root flag.
        val hierarchyState = viewModel.hierarchyState.value
        // The flattened items of every group feed both tag counts below.
        val allStories = storyGroups.flatMap { it.allItems }
        // Counts tags on all items while leaving out the tag ids already held in the hierarchy
        // state.
        val tagsSections = toolbarTextMapper.tagAggregator.countTagsIgnoring(hierarchyState.tagIds, allStories)

        val hiddenSmartViewIds = hierarchyState.smartViewIds
        // Smart views whose id is in the hierarchy state's smartViewIds are dropped; only the
        // remaining ids are passed to countTags.
        val excludeIds = garreRel.map { it.id }.filter { it !in hiddenSmartViewIds }

        val smartViewSections = toolbarTextMapper.tagAggregator.countTags(ArrayList(excludeIds), allStories)

        // Either non-empty count result makes the filter row visible.
        val hasTags = !tagsSections.isEmpty() || !smartViewSections.isEmpty()

        val groupStates: List<AssignedSection> =
            storyGroups.map { group ->
                if (group.groupId == PromptGroupId.Later && areTasksPaused) {
                    AssignedSection.CollapsedSection(
                        groupId = group.groupId,
                        headerTitle = toolbarTextMapper.stringResolver.getString(
                            R.string.assigned_to_me_group_paused_collapsed,
                            group.allItems.size,
                        ),
                    )
                } else {
                    // A non-empty list of generated group-bys turns the group into subsections; an
                    // empty one keeps it as a flat item list further down.
                    val groupByGroups = group.allGeneratedGroups

                    if (groupByGroups.isNotEmpty()) {
                        val subgroups: List<PromptSection> =
                            groupByGroups.flatMap { groupBy ->
                                when (groupBy) {
                                    GroupBy.PAUSED_DATE_RANGES -> {
                                        // The scan below only moves forward, so it relies on these
                                        // items being in ascending pause-end order.
                                        val sortedPrompts = group.allItems
                                        val filtersConfig = toolbarTextMapper.filtersConfig
                                        val dateProvider = filtersConfig.dateProvider

                                        // Bucket types: 1 = single day, 2 = rest of the current month,
                                        // 3 = whole month, 4 = rest of the current year, 5 = whole year,
                                        // 6 = everything after that.
                                        val filterConfigs = ArrayList<FilterConfig>()
                                        // Example: if today is the 20th of a 30-day month, this
                                        // loop yields single-day buckets for the 21st to the 27th
                                        // and leaves date on the 27th.
                                        var date = dateProvider.dateNow()
                                        repeat(7) {
                                            date = date.plusDays(1L)
                                            filterConfigs.add(FilterConfig(1, DateRange(date, date)))
                                        }
                                        // Continuing the example, monthStart is the 28th, so a
                                        // type 2 bucket covers the 28th to the 30th and monthStart
                                        // moves to the next month's 1st; when today plus eight
                                        // days is already a 1st, no type 2 bucket is added.
                                        var monthStart = date.plusDays(1L)
                                        if (monthStart.dayOfMonth != 1) {
                                            val lastDayOfCurrentMonth = monthStart.with(TemporalAdjusters.lastDayOfMonth())
                                            filterConfigs.add(FilterConfig(2, DateRange(monthStart, lastDayOfCurrentMonth)))
                                            monthStart = lastDayOfCurrentMonth.plusDays(1L)
                                        }
                                        // Six whole-month buckets follow, each starting on a 1st,
                                        // which leaves monthStart on the first day of the seventh
                                        // month.
                                        repeat(6) {
                                            val lastDayOfMonth = monthStart.with(TemporalAdjusters.lastDayOfMonth())
                                            filterConfigs.add(FilterConfig(3, DateRange(monthStart, lastDayOfMonth)))
                                            monthStart = lastDayOfMonth.plusDays(1L)
                                        }
                                        // The rest of that year, from monthStart to the year's
                                        // last day, becomes a type 4 bucket unless the two days
                                        // are equal.
                                        val lastDayOfCurrentYear = monthStart.with(TemporalAdjusters.lastDayOfYear())
                                        if (lastDayOfCurrentYear != monthStart) {
                                            filterConfigs.add(FilterConfig(4, DateRange(monthStart, lastDayOfCurrentYear)))
                                        }
                                        // Two whole calendar years follow, then a type 6 bucket
                                        // from the start of the next year up to LocalDate.MAX
                                        // takes every later pause.
                                        var yearStart = lastDayOfCurrentYear.plusDays(1L)
                                        repeat(2) {
                                            val lastDayOfYear = yearStart.with(TemporalAdjusters.lastDayOfYear())
                                            filterConfigs.add(FilterConfig(5, DateRange(yearStart, lastDayOfYear)))
                                            yearStart = lastDayOfYear.plusDays(1L)
                                        }
                                        filterConfigs.add(FilterConfig(6, DateRange(yearStart, LocalDate.MAX)))

                                        // The list is copied, but the FilterConfig objects inside
                                        // are shared, so the prompts added below land in the same
                                        // objects that are read afterwards.
                                        val configs = filterConfigs.toList().toMutableList()

                                        // Prompts are sorted by pause date, so each bucket continues where the previous one stopped.
                                        var startIndex = 0
                                        for (filterConfig in configs) {
                                            for (index in startIndex until sortedPrompts.size) {
                                                val prompt = sortedPrompts[index]
                                                // Items without a pause end are skipped without
                                                // moving startIndex, so they never land in any
                                                // bucket.
                                                val endDate = prompt.pause?.end ?: continue
                                                val zoneId = dateProvider.zoneId()
                                                // Bucketing uses only the calendar day of the pause
                                                // end in the date provider's zone; the time of day
                                                // plays no part here.
                                                val pauseDay = LocalDateTime.ofInstant(endDate, zoneId).toLocalDate()
                                                // An item before this bucket's start is passed over
                                                // for good, since startIndex moves beyond it; pauses
                                                // ending today or earlier therefore fall into no
                                                // bucket.
                                                if (filterConfig.range.start > pauseDay) {
                                                    startIndex = index + 1
                                                    continue
                                                }
                                                // The first prompt after this bucket's range ends
                                                // the scan, and the next bucket starts from that
                                                // same prompt.
                                                if (pauseDay > filterConfig.range.end) {
                                                    startIndex = index
                                                    break
                                                }
                                                // Both bounds are inclusive: a pause day equal to
                                                // the range start or end is added to this bucket.
                                                filterConfig.prompts.add(prompt)
                                            }
                                        }

                                        // Buckets that received no items are dropped, so only
                                        // ranges holding at least one item get a heading.
                                        val dueDateSections: List<DueDateSection> =
                                            configs.mapNotNull { filterConfig ->
                                                if (filterConfig.prompts.isEmpty()) {
                                                    null
                                                } else {
                                                    val stringResolver = filtersConfig.stringResolver
                                                    val range = filterConfig.range
                                                    val heading: String =
                                                        when (filterConfig.type) {
                                                            1 -> {
                                                                val dayName =
                                                                    if (range.start == dateProvider.dateNow().plusDays(1L)) {
                                                                        stringResolver.getString(R.string.date_tomorrow)
                                                                    } else {
                                                                        range.start.dayOfWeek.getDisplayName(
                                                                            TextStyle.FULL,
                                                                            dateProvider.locale(),
                                                                        )
                                                                    }
                                                                "${range.start.dayOfMonth} \u2013 $dayName"
                                                            }
                                                            2 -> {
                                                                // Shows the month and its day span, for instance
                                                                // "month – 28-30"; when the span is a single day
                                                                // only that day is shown.
                                                                val monthName = range.start.month.getDisplayName(
                                                                    TextStyle.FULL,
                                                                    dateProvider.locale(),
                                                                )
                                                                val firstDay = range.start.dayOfMonth
                                                                val lastDay = range.end.dayOfMonth
                                                                if (firstDay == lastDay) {
                                                                    "$monthName \u2013 $firstDay"
                                                                } else {
                                                                    "$monthName \u2013 $firstDay-$lastDay"
                                                                }
                                                            }
                                                            // Whole-month headings show only the month name,
                                                            // without the year.
                                                            3 -> range.start.month.getDisplayName(TextStyle.FULL, dateProvider.locale())
                                                            4 -> {
                                                                // Shows the year and the month span, ending with the
                                                                // name of range.end's month; when start and end
                                                                // share a month only one name appears.
                                                                val monthName = range.start.month.getDisplayName(
                                                                    TextStyle.FULL,
                                                                    dateProvider.locale(),
                                                                )
                                                                val year = range.start.year
                                                                if (range.start.month == range.end.month) {
                                                                    "$year \u2013 $monthName"
                                                                } else {
                                                                    "$year \u2013 $monthName-" +
                                                                        range.end.month.getDisplayName(TextStyle.FULL, dateProvider.locale())
                                                                }
                                                            }
                                                            5 -> range.start.year.toString()
                                                            // The onwards string receives the bucket's start
                                                            // year as its format argument.
                                                            6 -> stringResolver.getString(
                                                                R.string.assigned_to_me_group_paused_onwards,
                                                                range.start.year,
                                                            )
                                                            else -> throw NoWhenBranchMatchedException()
                                                        }
                                                    // Cell date formats: 1 = time, 2 = day of month, 3 = day and month, 4 = full date.
                                                    val granularity =
                                                        when (filterConfig.type) {
                                                            // Single days show the time, partial or whole months
                                                            // the day of month, partial or whole years day and
                                                            // month, and the open-ended bucket the full date.
                                                            1 -> 1
                                                            2, 3 -> 2
                                                            4, 5 -> 3
                                                            6 -> 4
                                                            else -> throw NoWhenBranchMatchedException()
                                                        }
                                                    DueDateSection(heading, granularity, filterConfig.prompts)
                                                }
                                            }

                                        // Each remaining bucket becomes one subsection whose cells
                                        // carry the item's pause end as a prefix label, formatted
                                        // by the bucket's granularity.
                                        dueDateSections.map { section ->
                                            val cells = section.prompts.map {
                                                val endDate = it.pause?.end
                                                val dueDate: String? =
                                                    if (endDate != null) {
                                                        val zoneId = toolbarTextMapper.dateProvider.zoneId()
                                                        val pauseDate = LocalDateTime.ofInstant(endDate, zoneId)
                                                        when (section.granularity) {
                                                            1 -> DateTimeFormatters.time.format(pauseDate)
                                                            // Day-of-month is taken from the local date of the
                                                            // pause end, so a cell in a month bucket shows, for
                                                            // instance, "28".
                                                            2 -> pauseDate.toLocalDate().dayOfMonth.toString()
                                                            3 -> DateTimeFormatters.dayMonth.format(pauseDate)
                                                            4 -> DateTimeFormatters.date.format(pauseDate)
                                                            else -> throw NoWhenBranchMatchedException()
                                                        }
                                                    } else {
                                                        // The scan only adds items with a pause end, so this
                                                        // null branch is reached by no item placed in a
                                                        // bucket.
                                                        null
                                                    }
                                                // Only items of the DueDate group get due-date
                                                // metadata on the cell; items of every other group
                                                // get none.
                                                val dueOption =
                                                    if (group.groupId == PromptGroupId.DueDate) {
                                                        PromptDueDateType.DueDate(2)
                                                    } else {
                                                        PromptDueDateType.None
                                                    }
                                                toolbarTextMapper.promptCellMapper.mapListItem(
                                                    it,
                                                    PromptCellOptions(
                                                        prefixLabel = dueDate,
                                                        metadataType = dueOption,
                                                    ),
                                                )
                                            }
                                            PromptSection(
                                                heading = section.heading,
                                                cells = cells,
                                            )
                                        }
                                    }
                                }
                            }
                        // Subsections keep the group label as header; only the Later group gets
                        // the hide action text, and every other group gets null.
                        AssignedSection.Subsections(
                            groupId = group.groupId,
                            headerTitle = toolbarTextMapper.groupList.groupLabel(group.groupId),
                            actionText =
                                if (group.groupId == PromptGroupId.Later) {
                                    toolbarTextMapper.stringResolver.getString(R.string.assigned_to_me_group_paused_hide)
                                } else {
                                    null
                                },
                            subsections = subgroups,
                        )
                    } else {
                        // Flat sections hand cell building to buildSectionItems, passing the
                        // hierarchy root flag as command center expansion and the incoming
                        // reordering state as view mode.
                        AssignedSection.Items(
                            groupId = group.groupId,
                            headerTitle = toolbarTextMapper.groupList.groupLabel(group.groupId),
                            actionText =
                                if (group.groupId == PromptGroupId.Later) {
                                    toolbarTextMapper.stringResolver.getString(R.string.assigned_to_me_group_paused_hide)
                                } else {
                                    null
                                },
                            cells =
                                toolbarTextMapper.buildSectionItems(
                                    group = group,
                                    isCommandCenterExpanded = hierarchyState.isRoot,
                                    viewMode = viewReorderingState,
                                ),
                        )
                    }
                }
            }
        // The active empty message is filled only when hasVisiblePromptGroups returns true for the
        // groups, while the full empty message is flagged only when there are no groups at all.
        val emptyMessage: String? =
            if (ViewGroupLabels.hasVisiblePromptGroups(storyGroups)) {
                toolbarTextMapper.stringResolver.getString(
                    R.string.assigned_to_me_empty_state,
                )
            } else {
                null
            }
        val viewData = AssignedToMeViewData(
            isFiltersVisible = hasTags,
            sections = groupStates,
            emptyState =
                EmptyState(
                    emptyActiveMessage = emptyMessage,
                    showEmptyFullMessage = storyGroups.isEmpty(),
                ),
        )
        // Only flat item sections are inspected for unread cells; collapsed sections and
        // subsection sections always count as false here.
        val hasUnreadStories: Boolean =
            groupStates.any {
                when (it) {
                    is AssignedSection.CollapsedSection -> {
                        false
                    }
                    is AssignedSection.Items -> {
                        it.cells.any { cell -> cell.showUnreadIndicator }
                    }
                    is AssignedSection.Subsections -> {
                        false
                    }
                }
            }
        // Any unread cell allows reordering to start from NOT_REORDERING; with no unread cell
        // reordering becomes NOT_ALLOWED.
        val newReorderingState =
            if (hasUnreadStories) {
                ReorderingState.NOT_REORDERING
            } else {
                ReorderingState.NOT_ALLOWED
            }
        // The state is written when it becomes NOT_ALLOWED or currently is NOT_ALLOWED; so with
        // unread cells present, NOT_ALLOWED moves to NOT_REORDERING while any other current state
        // is left unchanged.
        if (newReorderingState == ReorderingState.NOT_ALLOWED ||
            outputs.viewModel.viewReorderingState.value == ReorderingState.NOT_ALLOWED
        ) {
            outputs.viewModel.viewReorderingState.value = newReorderingState
        }
        // This call only ever yields Presenting, after any state update above has been applied.
        return ViewState.Presenting(viewData)
    }
}
