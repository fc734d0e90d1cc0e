/*
 * Builds the home screen destination cells from filter statistics, using the injected string
 * provider for their titles. The item mapper, group rules and string provider are also read by the
 * catchup stream when it maps prompt sections.
 */
package app.home.overview

import app.prompts.cell.PromptMapper
import app.prompts.model.FilterStatistic
import app.prompts.model.FilterType
import app.resources2.ResourceProvider
import app.staticdata.ViewGroupLabels
import com.brivotor.android.getbusy.R

class HomeViewDataFactory(
    val itemMapper: PromptMapper,
    val groupRules: ViewGroupLabels,
    val stringProvider: ResourceProvider,
) {

    companion object {

        /**
         * Turns a filter's active count into badge text. A missing statistic, a null count or a
         * count of zero or less gives null, which hides the badge. Counts from 1 to 99 are shown
         * as digits, so 7 becomes "7", and anything above 99 becomes "99+", so 150 becomes "99+".
         */
        fun formatBadgeCount(
            filterType: FilterType,
            filterStatistics: Map<FilterType, FilterStatistic>
        ): String? =
            filterStatistics[filterType]
                ?.activeCount?.takeIf { it > 0 }?.let {
                    if (it > 99) "99+"
                    else it.toString()
                }
    }

    /**
     * The four cells always come in the same fixed order. Only ASSIGNED_TO_ME reads the statistics
     * map, and the other three cells never show a badge.
     */
    fun buildDestinations(
        filterStatistics: Map<FilterType, FilterStatistic>
    ): List<HomeDestinationViewData> = listOf(
        HomeDestinationViewData(
            id = HomeDestination.ASSIGNED_TO_ME,
            iconRes = R.drawable.ic_assigned_to_me,
            title = stringProvider.getString(R.string.assigned_to_me_title, *arrayOf<Any>()),
            count = formatBadgeCount(
                FilterType.ASSIGNED_TO_ME,
                filterStatistics,
            ),
        ),
        HomeDestinationViewData(
            id = HomeDestination.CONNECTIONS,
            iconRes = R.drawable.ic_connections,
            title = stringProvider.getString(R.string.connections_title_suggested),
            count = null,
        ),
        HomeDestinationViewData(
            id = HomeDestination.PROJECTS,
            iconRes = R.drawable.ic_projects,
            title = stringProvider.getString(R.string.projects_title),
            count = null,
        ),
        HomeDestinationViewData(
            id = HomeDestination.SMART_VIEWS,
            iconRes = R.drawable.ic_smart_views,
            title = stringProvider.getString(R.string.smart_views_title),
            count = null,
        ),
    )
}
