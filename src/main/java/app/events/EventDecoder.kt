package app.events

import cs.b_2
import app.util2.a_2
import qp.e0_2

class EventDecoder(val moshi: e0_2) {

    fun <EventDataT> decode(data: String?, eventDataType: b_2<EventDataT>): EventDataT? {
        // Null, an empty string and the literal JSON text "null" all yield null, so the adapter
        // never parses an absent payload.
        return if (data == null || data.isEmpty() || data == "null") {
            null
        } else {
            moshi.a(a_2.d(eventDataType)).a(data)
        }
    }
}
