/*
 * Turns a tapped collection cell into three steps. For a smart view or tag cell, it writes an info
 * log line and reports an analytics event through the view model's reporter. It then sends a
 * navigation event on the view model's stateFlow. Because the class implements the function type,
 * an instance can be passed straight in as the binding controller's click callback.
 */
package com.brivotor.app.garrerel.ui.collection

import app.logging3.i
import app.analytics2.AnalyticsEvent
import app.garrerel.GarreRelLogger
import com.brivotor.app.garrerel.ui.collection.CollectionCell as GarreRelCellType
import com.brivotor.app.garrerel.ui.collection.GarreRelEvent as CollectionEvent

/**
 * Callback for when a smart view or tag cell is clicked. Reports the click to analytics and
 * sends the matching navigation event through the view model.
 */
class GarreRelCellClickListener(
    private val inputs: GarreRelViewModel.Inputs,
) : (GarreRelCellType) -> Unit {

    override fun invoke(cell: GarreRelCellType) {
        // A cell that matches neither branch is ignored.
        when (cell) {
            is GarreRelCellType.SmartViewCell -> {
                GarreRelLogger.logger.i { "Smart view clicked for ${cell.smartViewId}" }

                // The event records the label of the smart view id as the filter, with a fixed
                // origin value.
                inputs.viewModel.analyticsReporter.trackEvent(
                    AnalyticsEvent(
                        name = "viewSmartView_click",
                        parameters = mapOf(
                            "filter" to cell.smartViewId.label,
                            "origin" to "GarreRel",
                        ),
                    ),
                )

                inputs.viewModel.stateFlow.send(
                    CollectionEvent.NavigateToSmartViewDetail(cell.smartViewId),
                )
            }

            is GarreRelCellType.TagCell -> {
                GarreRelLogger.logger.i { "Tag clicked for ${cell.tagId}" }

                // The tag click event has no parameters, so the tag id appears only in the log
                // line above.
                inputs.viewModel.analyticsReporter.trackEvent(
                    AnalyticsEvent(
                        name = "viewPrivateTagList_click",
                        parameters = emptyMap(),
                    ),
                )

                inputs.viewModel.stateFlow.send(
                    CollectionEvent.NavigateToTagDetail(cell.tagId),
                )
            }
        }
    }
}
