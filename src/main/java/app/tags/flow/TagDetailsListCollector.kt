/*
 * Converts each upstream list of tag-detail DTOs into a list of TagDetails and emits it downstream
 * once per upstream list, even when the list is empty.
 */
package app.tags.flow

import app.model.tag.TagDetailsLocalDto
import kotlinx.coroutines.flow.FlowCollector

class TagDetailsListCollector(
    private val downstream: FlowCollector<List<TagDetails>>,
) : FlowCollector<List<TagDetailsLocalDto>> {
    override suspend fun emit(value: List<TagDetailsLocalDto>) {
        value
            .mapNotNull { dto ->
                with (TagType) {
                    fromLabel(dto.type)
                        ?.let {
                            TagDetails(
                                tag = dto.toTag(it),
                                count = dto.count,
                                activeCount = dto.activeCount,
                            )
                        }
                }
            }
            .let { downstream.emit(it) }
    }
}
