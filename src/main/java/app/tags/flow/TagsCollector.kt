package app.tags.flow

import androidx.activity.result.m_2
import app.model.tag.TagDetailsLocalDto
import kotlinx.coroutines.flow.FlowCollector

class TagsCollector(
    private val downstream: FlowCollector<List<TagRemoteDto>>,
) : FlowCollector<List<TagDetailsLocalDto>> {
    override suspend fun emit(value: List<TagDetailsLocalDto>) {
        // Each whole list is converted in one call, so downstream receives one list per local
        // snapshot.
        val dtos = m_2.r(value)
        downstream.emit(dtos)
    }
}
