/*
 * Builds the "relates to" cell list from participants, related connections, projects and tags.
 * Each group is filtered or sorted on its own, then mapped to a RelationCellViewData with a thread
 * key, icon, localized type label and display label. The groups are then joined in a fixed order,
 * and only participant cells are marked not removable.
 */
package com.brivotor.app.obrotia.ui.create

import app.activity.BaseParticipant
import app.activity.ConnectionParticipant
import app.activity.CurrentUserParticipant
import app.activity.OtherUserParticipant
import app.activity.ThreadKey
import com.brivotor.android.getbusy.R
import app.connections.model.Connection
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import app.obrotia.flow.ParticipantsValidator
import naming.NameOrder
import ordering.sortConnections
import people.ParticipantOrder
import app.projects.Project
import app.projects.ProjectNameComparator
import app.projects.ThenByCreatedAtComparator
import app.projects.ThenByIdComparator
import app.tags.flow.Tag
import app.tags.flow.TagIdTiebreakComparator
import app.tags.flow.TagLabelComparator
import viewdata.RelationCellViewData

class RelatesToCellsFunction(private val validator: ParticipantsValidator) {

	operator fun invoke(
		participants: List<BaseParticipant>, relatedConnections: List<Connection>,
		projects: List<Project>, tags: List<Tag>
	): List<RelationCellViewData> {
		val stringProvider = validator.stringProvider

		// Inactive users are dropped before sorting, so they get no cell at all.
		val participantsCells = participants
			.filterNot { it.user.isInactive }
			.sortedWith(ParticipantOrder.comparator())
			.map {
				// Current and other users are keyed by user identifier, and connection
				// participants by connection identifier; the when has no else branch, so every
				// participant subtype needs its own case here.
				val key = when (it) {
					is CurrentUserParticipant ->
						ThreadKey.ImplicitUserKey(it.user.identifier)

					is ConnectionParticipant ->
						ThreadKey.ImplicitConnectionKey(it.connection.identifier)

					is OtherUserParticipant ->
						ThreadKey.ImplicitUserKey(it.user.identifier)
				}
				RelationCellViewData(
					threadKey = key,
					iconId = R.drawable.ic_person,
					typeCd = stringProvider.getString(R.string.relation_type_cd_person),
					label = it.displayName,
					removable = false
				)
			}
		// Person connections whose user is already a participant are shown only once
		val participantUserIds = participants.map { it.user.identifier }.toSet()
		// The id set is built from all participants, inactive ones included, so a person
		// connection for an inactive participant is filtered out here too. A person connection
		// with no user gives null, which is never in the set, so it is kept.
		val connectionsCells = relatedConnections
			.filter { conn ->
				when (conn) {
					is PersonConnection -> conn.user?.identifier !in participantUserIds
					is OrganizationConnection -> true
				}
			}
			.let { sortConnections(it) }
			.map {
				val key = ThreadKey.ExplicitConnectionKey(it.key)
				// Organization connections get the organization icon and type label, and all other
				// connections get the person ones.
				val isPerson = it is PersonConnection
				val iconId = if (isPerson) R.drawable.ic_person else R.drawable.ic_organization
				val typeCd = if (isPerson) {
					stringProvider.getString(R.string.relation_type_cd_person)
				} else {
					stringProvider.getString(R.string.relation_type_cd_organization)
				}
				RelationCellViewData(
					threadKey = key,
					iconId = iconId,
					typeCd = typeCd,
					label = it.displayName,
					removable = true
				)
			}
		val projectsCells = projects
			.sortedWith(
				ThenByIdComparator(
					ThenByCreatedAtComparator(ProjectNameComparator(NameOrder.comparator()))
				)
			)
			.map {
				val key = ThreadKey.ProjectKey(it.id)
				RelationCellViewData(
					threadKey = key,
					iconId = R.drawable.ic_project,
					typeCd = stringProvider.getString(R.string.relation_type_cd_project),
					label = it.name,
					removable = true
				)
			}
		val tagsCells = tags
			.sortedWith(TagIdTiebreakComparator<Tag>(TagLabelComparator<Tag>(NameOrder.comparator())))
			.map {
				val key = ThreadKey.TagKey(it.tagId)
				RelationCellViewData(
					threadKey = key,
					iconId = R.drawable.ic_tag,
					typeCd = stringProvider.getString(R.string.relation_type_cd_tag),
					label = it.label,
					removable = true
				)
			}

		// Tags come first and participants last: for example, one tag, no projects, two
		// connections and one participant give tag, connection, connection, participant.
		return tagsCells + projectsCells + connectionsCells + participantsCells
	}

}
