/*
 * Home screen state that combines the destination cells, the catchup header and the catchup
 * section's view state.
 */
package app.home.overview

import catchup.CatchupHeaderViewData
import catchup.CatchupViewData
import app.views.ViewState

data class HomeViewData(
    val destinationCells: List<HomeDestinationViewData>,
    val catchupHeader: CatchupHeaderViewData,
    val catchupViewState: ViewState<CatchupViewData>,
)
