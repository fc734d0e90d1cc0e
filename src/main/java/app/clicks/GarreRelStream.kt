/*
 * Wraps an upcoming-smart-view flow so that each upstream value reaches collectors unchanged when
 * it is active and as null otherwise. Collection is cold, so every collect subscribes upstream
 * again.
 */
package app.clicks

import app.garrerel.model.SmartView
import app.garrerel.model.UpcomingSmartViewFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GarreRelStream(private val upstream: UpcomingSmartViewFlow) :
    Flow<SmartView?> {
    override suspend fun collect(collector: FlowCollector<SmartView?>) {
        upstream.collect(object : FlowCollector<SmartView?> {
            override suspend fun emit(value: SmartView?) {
                // Inactive smart views are passed on as null
                collector.emit(if (value != null && value.isActive) value else null)
            }
        })
    }
}
