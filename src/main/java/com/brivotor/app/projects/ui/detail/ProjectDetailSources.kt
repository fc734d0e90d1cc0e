/*
 * Adapters between the project detail view model and the repositories and models it reads. The
 * prompt streams come from promptsByIdsStream, and activePrompts filters every emission down to
 * open prompts. ongoingDownloads rewraps each download id's UUID as a Document identifier, so
 * version ids and document ids share one set. The rest are renamed properties and calls that pass
 * values through unchanged.
 */
package com.brivotor.app.projects.ui.detail

import android.net.Uri
import app.activity.Prompt
import app.activity.StatusColorGroup
import app.documents.model.Document
import app.documents.model.DocumentsRepository
import app.model.user.User
import app.projects.documents.ProjectAddDocumentProcessor
import app.prompts.model.PromptsRepository
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// The streams and checks the project detail view model reads, under the names it calls them by.

/** The stored prompts with these ids, as they change. */
internal fun PromptsRepository.prompts(ids: List<Identifier<Prompt, UUID>>): Flow<List<Prompt>> =
    promptsByIdsStream(ids)

/** Those of the stored prompts with these ids that are still open (neither archived nor cancelled). */
internal fun PromptsRepository.activePrompts(ids: List<Identifier<Prompt, UUID>>): Flow<List<Prompt>> =
    promptsByIdsStream(ids).map { prompts -> prompts.filter { it.isOpen } }

/**
 * Only the two status groups named here count as closed; every other group, including any added
 * later, counts as open. A prompt whose group is ARCHIVED is therefore dropped from activePrompts.
 */
private val Prompt.isOpen: Boolean
    get() = stackedStatus.colorGroup != StatusColorGroup.ARCHIVED &&
        stackedStatus.colorGroup != StatusColorGroup.CANCELLED

/**
 * The ids of the document files being downloaded, as they change. They are the ids of the
 * documents' versions (what the document cells match their files against).
 */
internal val DocumentsRepository.ongoingDownloads: Flow<Set<Identifier<Document, UUID>>>
    get() = observeOngoingDownloadIds().map { ids -> ids.mapTo(HashSet()) { Identifier<Document, UUID>(it.value) } }

/** The signed-in user themself, who is left out of a project's people (as Participant.isPending does). */
internal val User.isPending: Boolean get() = isCurrentUser

/** A prompt's id, under the name the view model searches by. */
internal val Prompt.promptId: Identifier<Prompt, UUID> get() = id

/** The project id of a configuration, under the name the project actions read. */
internal val ProjectDetailViewModel.Configuration.identifier get() = projectId

/** Uploads the file behind [uri] to the project, as the upload repository reports it. */
internal fun ProjectAddDocumentProcessor.uploadFile(uri: Uri) = uploadUri(uri)
