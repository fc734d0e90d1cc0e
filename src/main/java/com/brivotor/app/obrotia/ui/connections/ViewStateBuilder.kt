package com.brivotor.app.obrotia.ui.connections

import app.connections.model.Connection
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import app.connections.selection.ConnectionSelectionConfiguration
import app.connections.selection.ConnectionSelectionType
import app.connections.selection.ConnectionSelectionViewData
import app.search.SearchUtils
import app.list.ListItemHelper
import app.views.ViewState

/**
 * Builder function that creates the view state from the connections and the search term.
 * Handles sorting, filtering, and suggested connections.
 */
internal class ViewStateBuilder(
	private val outputs: ConnectionSelectionViewModel.Outputs,
	private val configuration: ConnectionSelectionConfiguration
) {

	operator fun invoke(
		connections: List<Connection>,
		searchTerm: String
	): ViewState<ConnectionSelectionViewData> {
		val stateMapper = outputs.viewModel.stateMapper
		// Shadows the property with a local of the same value.
		val configuration = configuration

		// 1. Base filtering by selection type
		var filteredConnections = connections

		// For participants, keep only non-archived persons that have a user assigned
		if (configuration.selectionType == ConnectionSelectionType.PARTICIPANTS) {
			// Only persons pass this filter, so organizations never appear in participants mode.
			filteredConnections = filteredConnections.filter { connection ->
				connection is PersonConnection &&
					connection.user != null &&
					!connection.isArchived
			}
		}

		// Filter out hidden connections and persons whose user is inactive
		filteredConnections = filteredConnections.filter { connection ->
			when (connection) {
				is OrganizationConnection -> !connection.isHidden
				is PersonConnection -> connection.isHidden.not() &&
					connection.user?.isDeactivated != true
			}
		}

		// 2. Handle suggested connections (when no search term and in Participants mode)
		val suggestedCells = if (searchTerm.isEmpty() &&
			configuration.selectionType == ConnectionSelectionType.PARTICIPANTS
		) {
			// For participant selection, prioritize suggested connections at the top
			val suggestions = filteredConnections.filter { connection ->
				val user = (connection as? PersonConnection)?.user
				// Suggestions are drawn from the already filtered list, so they exclude inactive
				// users and, in participants mode, persons with no user. The user-null branch
				// keeps organizations.
				connection.isArchived.not() &&
					configuration.relatedConnectionIds.contains(connection.key) &&
					// Exclude connections that are already in participants list
					(user == null || user.identifier !in configuration.participantUserIds)
			}
			// Suggested connections also stay in allCells, so a connection can show in both
			// sections.
			ListItemHelper.sortByPriority(suggestions).map { connection ->
				stateMapper.toViewData(connection, configuration)
			}
		} else {
			emptyList()
		}

		// 3. Apply search filter
		if (searchTerm.isNotEmpty()) {
			// Suggestions were computed before this point and are only built for an empty term, so
			// search never narrows them.
			val pattern = SearchUtils.toSearchPattern(searchTerm)
			filteredConnections = filteredConnections.filter { connection ->
				connection.matchesFilter(pattern)
			}
		}

		// 4. Sort all connections
		val sortedConnections = ListItemHelper.sortByPriority(filteredConnections)

		// 5. Map all to view data
		val allCells = sortedConnections.map { connection ->
			stateMapper.toViewData(connection, configuration)
		}

		// 6. Build final view data
		val viewData = ConnectionSelectionViewData(
			suggestedCells = suggestedCells,
			allCells = allCells,
			isCreateVisible = searchTerm.isEmpty()
		)
		// Always presenting, even when both lists are empty.
		return ViewState.Presenting(viewData)
	}
}
