/*
 * Keeps an in-memory map from ItemType to PromptDefinition, filled from the repository's observed
 * definition rows and from direct storeDefinitions calls. The map is empty until the first
 * emission or call. Each distinct emission rebuilds and replaces the whole map.
 */
package app.obrotia.model

import app.logging3.log
import app.activity.ItemType
import app.logging3.LogLevel.ERROR
import app.prompt.PromptKeys.obroTiaKey
import app.prompts.PromptDefinitionLocalDto as PromptDefinitionEntity
import app.prompts.PromptRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PromptDefinitionCache(
    promptRepository: PromptRepository,
    scope: CoroutineScope
) {
    /**
     * The map is replaced as a whole and never mutated, so a reader always sees one complete set
     * of definitions.
     */
    var definitions: Map<ItemType, PromptDefinition> = mapOf()

    init {
        // distinctUntilChanged skips an emission equal to the previous list, which avoids
        // rebuilding the map needlessly.
        promptRepository.observePrompts().distinctUntilChanged()
            .onEach {
                storeDefinitions(it)
            }
            .catch { cause ->
                if (obroTiaKey.isLoggable(ERROR)) {
                    // After an error the flow completes, so later database changes are no longer
                    // observed and the map keeps its last value.
                    obroTiaKey.log(
                        ERROR,
                        cause,
                        "Failed to load definitions from database for caching"
                    )
                }
            }
            .launchIn(scope)
    }

    /**
     * Unknown assignment labels become ParticipantRole.NONE, and rows whose type label maps to
     * UNSUPPORTED are dropped.
     */
    fun storeDefinitions(locals: List<PromptDefinitionEntity>) {
        val newDefinitions = locals
            .map {
                PromptDefinition(
                    promptType = ItemType.fromLabel(it.promptType),
                    assignmentType = it.assignmentType.let(ParticipantRole.rolesByLabel::get)
                        ?: ParticipantRole.NONE,
                    showTitleFlags = it.showTitle,
                    showCommentFlags = it.showComment,
                    showSeedCommentFlags = it.showSeedComment,
                    showAttachmentsFlags = it.showAttachments,
                    allowMultipleParticipantsFlags = it.allowMultipleParticipants,
                    allowPersonalFlags = it.allowPersonal,
                    allowUnassignedFlags = it.allowUnassigned,
                    showTeamVisibilityToggleFlags = it.showTeamVisibilityToggle,
                    showDueDateFlags = it.showDueDate
                )
            }
            .filter { it.promptType != ItemType.UNSUPPORTED }
        // If two rows share a type, associateBy keeps the later one: NOTE rows A then B give a map
        // holding only B.
        definitions = newDefinitions.associateBy { it.promptType }
    }
}
