/*
 * Converts a template fetched from the server into the local storage form. Top-level template
 * fields are copied as they are, and the nested prompt values are flattened beside them into one
 * TemplateLocalDto. Missing id lists become empty lists. The roles map has its keys sanitized and
 * each value reduced to its name.
 */
package app.templates.model

import app.system.KeySanitizer
import app.template.data.TemplateLocalDto
import time.DateTime
import com.brivotor.app.templates.model.remote.TemplateRemoteDto
import java.util.UUID

object TemplateMapper {
    fun toTemplate(dto: TemplateRemoteDto): TemplateLocalDto {
        val templateGuid: UUID = dto.template_guid
        val name: String = dto.name
        val isTeamShared: Boolean = dto.is_team_shared
        val createdBy: UUID = dto.created_by
        val createdDate: DateTime = dto.created_date
        val cachedPrompt: TemplateRemoteDto.PromptValues = dto.prompt

        val promptTitle: String = cachedPrompt.title
        val type: String = cachedPrompt.type
        val participants = cachedPrompt.participants
        val assignee = cachedPrompt.assigned
        val comment: String? = cachedPrompt.extra_information
        // Only these three lists are defaulted to empty; participants, assignee and team_visible
        // pass through unchanged.
        val relatedConnectionIds = cachedPrompt.related_connections.orEmpty()
        val projectIds = cachedPrompt.projects.orEmpty()
        val tagIds = cachedPrompt.tags.orEmpty()
        val isTeamVisible = cachedPrompt.team_visible

        // A null roles map stays null. If two keys sanitize to the same string, mapKeys keeps the
        // later entry's value.
        val cachedRoles = dto.roles
            ?.mapKeys { KeySanitizer.sanitize(it.key) }
            ?.mapValues { it.value.name }

        // Arguments are positional, so their order must match TemplateLocalDto's constructor; note
        // that type comes before promptTitle here.
        return TemplateLocalDto(
            templateGuid, // id
            name, // name
            isTeamShared, // isTeamShared
            createdBy, // createdBy
            createdDate, // createdDate
            type, // type
            promptTitle, // promptTitle
            participants, // participants
            assignee, // assignee
            comment, // comment
            relatedConnectionIds, // relatedConnectionIds
            projectIds, // projectIds
            tagIds, // tagIds
            isTeamVisible, // isTeamVisible
            cachedRoles, // Roles
        )
    }
}
