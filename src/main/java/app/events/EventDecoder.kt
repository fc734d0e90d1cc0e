package app.events

import com.squareup.moshi.Moshi as e0_2
import kotlin.reflect.KClass as b_2

class EventDecoder(val moshi: e0_2) {

    fun <EventDataT : Any> decode(data: String?, eventDataType: b_2<EventDataT>): EventDataT? {
        // Null, an empty string and the literal JSON text "null" all yield null, so the adapter
        // never parses an absent payload.
        return if (data == null || data.isEmpty() || data == "null") {
            null
        } else {
            moshi.adapter(eventDataType.java).fromJson(data)
        }
    }

    /** The JSON text of [event], as the client sends it on a channel. */
    fun <EventDataT : Any> encode(event: EventDataT): String = moshi.adapter(event.javaClass).toJson(event)
}
