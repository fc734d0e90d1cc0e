/*
 * Converts each emitted dto to a Tag and forwards it downstream; a null dto or a type label
 * unknown to TagType both become null.
 */
package app.tags.flow

import app.model.tag.TagDetailsLocalDto
import kotlinx.coroutines.flow.FlowCollector

class TagStreamCollector<T>(private val downstream: FlowCollector<Tag?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val room = value as TagDetailsLocalDto?
        val tag = room?.let {
            TagType.fromLabel(it.type)?.let { t -> it.toTag(t) }
        }

        downstream.emit(tag)
    }
}
