/*
 * Turns a prompt, its loaded projects and its connections into the ordered list of relation chips
 * for the relations tab. Tags, projects, explicit connections and participants are each mapped to
 * PromptRelationItem with their own key type, icon and sort order, then joined in that order.
 * Whether the prompt can be acted on decides both the add control and the end alignment of
 * removable chips.
 */
package app.pelteren.relations

import app.activity.Prompt
import app.activity.ParticipantComparator
import app.projects.Project
import app.activity.ConnectionParticipant
import app.activity.CurrentUserParticipant
import app.activity.OtherUserParticipant
import app.activity.ThreadKey.ExplicitConnectionKey
import app.activity.ThreadKey.ImplicitConnectionKey
import app.activity.ThreadKey.ImplicitUserKey
import app.activity.ThreadKey.ProjectKey
import app.activity.ThreadKey.TagKey
import app.connections.model.Connection
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import com.brivotor.android.getbusy.R

internal class RelationsViewDataBuilder(
    private val viewModel: PromptRelationsChildViewModel,
    private val prompt: Prompt
) {

    fun build(
        projects: List<Project>,
        relatedConnections: List<Connection>
    ): PromptRelationsViewData {
        val resources = viewModel.dependencies.resourceProvider

        // A null edit counts as no permission, so canAct is false and the add control stays
        // hidden.
        val canAct = prompt.edit?.canAct == true

        // Pending participants are left out. Connection participants are keyed by connection id
        // and other users by uuidMapping. None of these rows can be removed here.
        val relatedPeople = prompt.participants
            .filterNot { it.isPending }
            .sortedWith(ParticipantComparator())
            .map {
                PromptRelationItem(
                    when (val participant = it.participant) {
                        is ConnectionParticipant -> ImplicitConnectionKey(participant.connection.connectionId)
                        is CurrentUserParticipant,
                        is OtherUserParticipant -> ImplicitUserKey(it.uuidMapping)
                    },
                    iconResId = R.drawable.ic_person,
                    contentDescription = resources.getString(R.string.relation_type_cd_person),
                    name = it.displayName.orEmpty(),
                    isRemoveVisible = false,
                    isChipGroupEndAligned = false
                )
            }

        // Taken from all participants, pending ones included, so a pending person's connection is
        // also hidden below.
        val personIds = prompt.participants.map { it.uuidMapping }

        // People already shown as participants are not repeated as explicit connections
        val connections = relatedConnections.filterNot {
            // Organization connections are never filtered out. The connections that remain follow
            // Connection's natural ordering.
            when (it) {
                is PersonConnection -> it.user?.identifier in personIds
                is OrganizationConnection -> false
            }
        }.sorted()
            .map {
                val (iconResId, contentDescription) = when (it) {
                    is PersonConnection ->
                        R.drawable.ic_person to resources.getString(R.string.relation_type_cd_person)
                    is OrganizationConnection ->
                        R.drawable.ic_organization to
                            resources.getString(R.string.relation_type_cd_organization)
                }

                // Explicit connections can be removed and are keyed by the connection's own key,
                // unlike participant rows.
                PromptRelationItem(
                    key = ExplicitConnectionKey(it.key),
                    iconResId = iconResId,
                    contentDescription = contentDescription,
                    name = it.displayName,
                    isRemoveVisible = true,
                    isChipGroupEndAligned = true && canAct
                )
            }

        // Sorted by sanitized name, then by createdAt ascending: if two projects are both named
        // Alpha, the older one comes first.
        val relatedProjects = projects
            .sortedWith(compareBy(ProjectNameKeySelector(), ProjectFieldSelector()))
            .map {
                PromptRelationItem(
                    key = ProjectKey(it.id),
                    iconResId = R.drawable.ic_project,
                    contentDescription = resources.getString(R.string.relation_type_cd_project),
                    name = it.name,
                    isRemoveVisible = true,
                    isChipGroupEndAligned = true && canAct
                )
            }

        // Tags follow sanitized label order from TagNameComparator.
        val relatedTags = prompt.relatedTags
            .sortedWith(TagNameComparator())
            .map {
                PromptRelationItem(
                    key = TagKey(it.tagId),
                    iconResId = R.drawable.ic_tag,
                    contentDescription = resources.getString(R.string.relation_type_cd_tag),
                    name = it.label,
                    isRemoveVisible = true,
                    isChipGroupEndAligned = true && canAct
                )
            }

        // Example: when edit is null, every removable chip gets isChipGroupEndAligned false and
        // isAddVisible is false. When canAct is true, both become true.
        return PromptRelationsViewData(
            relatedTags + relatedProjects + connections + relatedPeople,
            canAct
        )
    }
}
