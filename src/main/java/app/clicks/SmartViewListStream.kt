/*
 * Turns each value from the filtered smart-view stream into a list with FlowUtils.toList. It emits
 * once per upstream value, nulls included, so downstream sees lists rather than nullable items.
 */
package app.clicks

import app.garrerel.model.SmartView
import app.theme.FlowUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmartViewListStream(private val upstream: GarreRelStream) :
    Flow<List<SmartView>> {
    override suspend fun collect(collector: FlowCollector<List<SmartView>>) {
        val smartView = upstream
        smartView.collect(object : FlowCollector<SmartView?> {
            override suspend fun emit(value: SmartView?) {
                collector.emit(FlowUtils.toList(value))
            }
        })
    }
}
