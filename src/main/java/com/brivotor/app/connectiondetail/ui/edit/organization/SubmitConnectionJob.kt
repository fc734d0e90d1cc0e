/*
 * Runs one save of an edited organization connection and reports the outcome through the view
 * model's flows. isSaving covers the whole attempt, success sets completedFlow, and a thrown error
 * becomes an alert built by the given factory.
 */
package com.brivotor.app.connectiondetail.ui.edit.organization

import app.connections.model.OrganizationConnection
import app.connections.model.OrganizationConnectionWithRelationships
import com.brivotor.app.connections.model.remote.RelationshipRemoteDto
import com.brivotor.app.connections.model.remote.UpdateOrganizationConnectionRemoteDto
import kotlinx.coroutines.flow.update

internal suspend fun submitConnectionJob(
  connection: OrganizationConnection,
  name: String,
  notes: String,
  inputs: OrganizationConnectionWithRelationships,
  viewModel: ConnectionEditViewModel,
  alertFactory: ConnectionEditViewModel.AlertFactory,
) {
  viewModel.isSaving.update { true }
  try {
    // Relationships and their properties are copied as they are, with ids unwrapped to raw values,
    // so the update sends the existing relationships along with the new name and notes.
    val relationships =
      inputs.relationships.map { relationship ->
        RelationshipRemoteDto(
          id = relationship.id.value,
          name = relationship.name,
          properties =
            relationship.properties.map { property ->
              RelationshipRemoteDto.Property(
                id = property.id.value,
                name = property.name,
                value = property.value,
              )
            },
        )
      }
    val updatedConnection =
      UpdateOrganizationConnectionRemoteDto(
        name = name,
        notes = notes,
        relationships = relationships,
      )
    viewModel.connectionRepository.updateOrganizationConnection(
      connectionId = connection.connectionId,
      remoteDto = updatedConnection,
    )
    viewModel.completedFlow.update { true }
  } catch (cause: Throwable) {
    // A failure in either the mapping or the repository call becomes an alert, and completedFlow
    // stays false.
    viewModel.alertFlow.update { alertFactory.alertFor(cause) }
  } finally {
    // Runs after both success and failure, so the submit button and the loading state come back in
    // either case.
    viewModel.isSaving.update { false }
  }
}
