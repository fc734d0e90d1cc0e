/*
 * Starts network refreshes chosen by the source in the view model's edit state. A connection
 * profile syncs the profile and runs the person relationship sync alongside it. An unknown source
 * refreshes the current user, and the other sources do nothing.
 */
package com.brivotor.app.profile.ui.view

import app.connections.model.PersonConnection
import app.network.performSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import app.profile.compose.syncProfile

internal suspend fun CoroutineScope.refreshProfile(viewModel: ProfileViewModel) {
    // The source is read once, and a null edit state also falls through to the null branch.
    when (val source = viewModel.editState.value?.source) {
        is ProfileSource.ConnectionProfile ->
            awaitAll(
                async {
                    performSync("connection profile") {
                        viewModel.profileRepository.syncProfile(source.connectionId)
                    }
                },
                async {
                    // When applicable, perform a more detailed network sync
                    performSync("connection detailed") {
                        // Waits for the first emitted state before choosing, so connections that
                        // are not persons skip the relationship sync.
                        val connectionWithRelationships = viewModel.stateSource.first()
                        if (connectionWithRelationships?.connection is PersonConnection) {
                            viewModel.relationshipRepository.syncPerson(source.connectionId, true)
                        }
                    }
                },
            )
        ProfileSource.UnknownProfile ->
            performSync("current user profile") {
                viewModel.currentUserRepository.fetchLatestCurrentUser()
            }
        is ProfileSource.NonConnectionUserProfile -> {
            // do nothing, no network sync required
        }
        null -> {
            // do nothing, no network sync required when source is null
        }
    }
}
