/*
 * Carries a request to create a document between Android components as a Parcelable. The input is
 * either a new local document or an existing document's id and token, and it comes with
 * connection, project and tag identifiers. writeToParcel writes the input first, then the three id
 * lists as string lists. CREATOR reads the same fields back in the same order, so any change to
 * one side must be mirrored on the other.
 */
package com.brivotor.app.documents.ui.create

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.airbnb.epoxy.i0_2
import app.connections.model.Connection
import app.documents.model.Document
import identifiers.Identifier
import app.prompt.creation.LocalDocument
import extensions.android.readNonNullString
import app.projects.Project
import app.tags.flow.Tag
import app.util.readUuid
import app.util.writeUuid
import java.util.UUID

data class DocumentCreationConfiguration(
    val input: DocumentInput,
    val connectionIds: List<Identifier<Connection, UUID>>,
    val projectIds: List<Identifier<Project, UUID>>,
    val tagIds: List<Identifier<Tag, UUID>> = emptyList()
) : Parcelable {
    sealed interface DocumentInput {
        data class NewDocument(
            val local: LocalDocument,
        ) : DocumentInput

        data class ExistingDocument(
            val id: Identifier<Document, UUID>,
            val documentToken: String
        ) : DocumentInput
    }

    companion object InputReader {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentCreationConfiguration> {
            override fun createFromParcel(source: Parcel): DocumentCreationConfiguration {
                return DocumentCreationConfiguration(
                    input = source.readInput(),
                    connectionIds = mutableListOf<String>().apply(source::readStringList)
                        .map { Identifier(UUID.fromString(it)) },
                    projectIds = mutableListOf<String>().apply(source::readStringList)
                        .map { Identifier(UUID.fromString(it)) },
                    tagIds = mutableListOf<String>().apply(source::readStringList)
                        .map { Identifier(UUID.fromString(it)) }
                )
            }

            override fun newArray(size: Int): Array<DocumentCreationConfiguration?> = arrayOfNulls(size)
        }

        /**
         * Any tag other than NEW_DOCUMENT is read as an existing document. EXISTING_DOCUMENT is
         * therefore only ever written, never compared.
         */
        private fun Parcel.readInput(): DocumentInput {
            return when (readNonNullString()) {
                NEW_DOCUMENT -> DocumentInput.NewDocument(
                    local = if (Build.VERSION.SDK_INT >= 33) {
                        readParcelable(LocalDocument::class.java.classLoader, LocalDocument::class.java)
                    } else {
                        readParcelable<LocalDocument>(LocalDocument::class.java.classLoader)
                    }!!
                )
                else -> DocumentInput.ExistingDocument(
                    id = readUuid(),
                    documentToken = readNonNullString()
                )
            }
        }

        private const val EXISTING_DOCUMENT = "existingDocument"
        private const val NEW_DOCUMENT = "newDocument"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A tag naming the kind of input comes first so that readInput can tell them apart.
        when (input) {
            is DocumentInput.ExistingDocument -> {
                parcel.writeString(EXISTING_DOCUMENT)
                parcel.writeUuid(input.id)
                parcel.writeString(input.documentToken)
            }
            is DocumentInput.NewDocument -> {
                parcel.writeString(NEW_DOCUMENT)
                parcel.writeParcelable(input.local, 0)
            }
        }
        // Each list goes through i0_2::c to get the strings writeStringList needs. The order
        // connections, projects, tags must match createFromParcel.
        parcel.writeStringList(connectionIds.map(i0_2::c))
        parcel.writeStringList(projectIds.map(i0_2::c))
        parcel.writeStringList(tagIds.map(i0_2::c))
    }

    override fun describeContents(): Int = 0
}
