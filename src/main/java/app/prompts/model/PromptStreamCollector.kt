/*
 * Turns each joined prompt row from upstream into a Prompt through the repository's converter and
 * forwards it, passing a null row on as null.
 */
package app.prompts.model

import app.activity.Prompt
import app.dto.PromptJoinedLocalDto
import kotlinx.coroutines.flow.FlowCollector

class PromptStreamCollector<T>(
    private val downstream: FlowCollector<Prompt?>,
    private val repository: PromptsRepository
) :FlowCollector<T>{

    override suspend fun emit(value: T) {

        // A non-null value of any other type throws ClassCastException here.
        val joined = value as PromptJoinedLocalDto?
        val out = joined?.let { dto ->
            repository.converter.buildPrompt(
                dto.prompt,
                dto.participants,
                dto.cardComment,
                dto.relatedTags
            )
        }

        downstream.emit(out)
    }
}
