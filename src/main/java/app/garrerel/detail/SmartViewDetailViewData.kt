/*
 * Holds what the detail screen draws: whether the filter control shows, the section cells and the
 * empty state.
 */
package app.garrerel.detail

import app.prompts.cell.PromptsEmptyViewData
import com.brivotor.app.garrerel.ui.detail.SmartViewDetailCell

data class SmartViewDetailViewData(
        val isFiltersVisible: Boolean,
        val sections: List<SmartViewDetailCell>,
        val emptyState: PromptsEmptyViewData
)
