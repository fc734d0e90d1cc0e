/*
 * Events that each open one other screen from the project detail. An upload produces
 * LaunchDocumentCreation, carrying the document id and the key under which the uploaded document
 * waits; a tap on a document produces LaunchDocumentDetail.
 */
package com.brivotor.app.projects.ui.detail

import app.documents.model.Document
import identifiers.Identifier
import java.util.UUID

/** One-off events of the project detail screen, each of which opens another screen. */
sealed class ProjectDetailEvent {
    /**
     * A document was uploaded to the project: its details are filled in next. The uploaded
     * document waits in the token store under [documentToken].
     */
    data class LaunchDocumentCreation(
        val documentId: Identifier<Document, UUID>,
        val documentToken: String = UPLOADED_DOCUMENT_TOKEN,
    ) : ProjectDetailEvent()

    /** A document of the project was tapped. */
    data class LaunchDocumentDetail(val documentId: Identifier<Document, UUID>) : ProjectDetailEvent()

    companion object {
        /**
         * Every LaunchDocumentCreation built without an explicit token uses this same key, so the
         * creation screen finds the uploaded document under it.
         */
        const val UPLOADED_DOCUMENT_TOKEN = "projectDetailUploadedDocument"
    }
}

/** The pending navigation of the screen (DismissedAction when none), under the view model's name. */
typealias ProjectDetailNavigation = ProjectDetailAction

/** The toolbar's view data, under the name the composables use. */
typealias ProjectTopBarViewData = app.projects.detail.ProjectDetailToolbarViewData
