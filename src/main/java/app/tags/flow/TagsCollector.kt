/*
 * Maps each emitted list of local tag dtos to remote dtos with one TagRemoteMapper call and
 * forwards the mapped list downstream.
 */
package app.tags.flow

import androidx.activity.result.TagRemoteMapper
import app.model.tag.TagDetailsLocalDto
import kotlinx.coroutines.flow.FlowCollector

class TagsCollector(
    private val downstream: FlowCollector<List<TagRemoteDto>>,
) : FlowCollector<List<TagDetailsLocalDto>> {
    override suspend fun emit(value: List<TagDetailsLocalDto>) {
        val dtos = TagRemoteMapper.toRemote(value)
        downstream.emit(dtos)
    }
}
