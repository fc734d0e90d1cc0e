/*
 * Extensions on the mapper instance that forward action mapping to the companion's functions, so
 * the instance itself goes unused and any instance gives the same result.
 */
package app.pelteren.actions

import app.local.dto.ActionLocalDto
import app.local.dto.PauseActionLocalDto
import app.prompts.model.PromptRemoteMapper
import com.brivotor.app.prompts.model.remote.dto.action.ActionRemoteDto
import com.brivotor.app.prompts.model.remote.dto.action.PauseActionRemoteDto

// PromptUpdateMapper maps a comment update's actions through its mapper instance (`mapper::toAction`);
// the mapping itself lives in PromptRemoteMapper's companion.
fun PromptRemoteMapper.toAction(remote: ActionRemoteDto): ActionLocalDto = PromptRemoteMapper.toAction(remote)

/**
 * The same forwarding for pause actions.
 */
fun PromptRemoteMapper.toPauseAction(remote: PauseActionRemoteDto): PauseActionLocalDto =
    PromptRemoteMapper.toPauseAction(remote)
