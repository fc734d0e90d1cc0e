/*
 * Turns a list of documents into cell view data. It sorts them with a chain of comparators, then
 * builds one DocumentCellViewData per document in that order. A document whose ownerId is in the
 * ongoing downloads gets a null title, a progress indicator and a downloading string. Any other
 * document gets a sanitized file-type title and a description that joins its update date, shown in
 * the clock's zone, with its short file size. The UUID overload wraps each UUID in an Identifier
 * and delegates here.
 */
package app.connectiondetail.documents2

import app.time.Clock as t1_2
import app.attachments.FileExtension
import app.documents.model.DocumentVersion
import identifiers.Identifier
import org.threeten.bp.ZonedDateTime
import app.data.ShortFileSizeFormatter
import app.documents.model.Document2
import app.resources.ContextResourceProvider
import app.system.KeySanitizer
import com.brivotor.android.getbusy.R
import datetime.DateTimeFormatters
import java.util.UUID
import time.DateTime

class DocumentVersionCellViewDataFactory constructor(
    private val dateFormatter: t1_2,
    private val fileSizeFormatter: ShortFileSizeFormatter,
    private val stringResources: ContextResourceProvider,
) {

    /** The same cells, with the downloading versions given by their UUIDs (as the prompt and project lists keep them). */
    @JvmName("createCellViewDataOfVersionUuids")
    fun createCellViewData(
        documents: List<Document2>,
        ongoingDownloads: Set<UUID>,
    ): ArrayList<DocumentCellViewData> =
        createCellViewData(documents, ongoingDownloads.mapTo(HashSet()) { Identifier<DocumentVersion, UUID>(it) })

    /**
     * The UUID overload has its own JvmName because both overloads take a Set, and after erasure
     * their JVM signatures would clash. This method returns a new ArrayList, which is empty when
     * documents is empty.
     */
    fun createCellViewData(
        documents: List<Document2>,
        ongoingDownloads: Set<Identifier<DocumentVersion, UUID>>,
    ): ArrayList<DocumentCellViewData> {
        // The comparators nest. Dates sort descending, ties fall back to the sanitized content
        // type, and remaining ties use the parentId-derived value. sortedWith is stable, so
        // documents equal on all three keys keep their input order.
        val dateComparator = DocumentDateComparator<Any>()
        val titleComparator = DocumentTitleComparator(dateComparator)
        val idComparator = DocumentIdComparator(titleComparator)
        val sortedDocuments = documents.sortedWith(idComparator)

        val result = ArrayList<DocumentCellViewData>()

        sortedDocuments.forEach { version ->
            val documentId = version.parentId
            val storagePath = version.storagePath
            // Membership is checked by ownerId, so the set must hold owner identifiers. The same
            // check below picks the description.
            val showProgressIndicator = version.ownerId in ongoingDownloads
            val title = when (showProgressIndicator) {
                true -> null
                else -> KeySanitizer.sanitizeValue(version.fileType.let(FileExtension::rawValue))
            }
            val fileKind = version.status
            val description = when (version.ownerId in ongoingDownloads) {
                true -> {
                    stringResources.getString(
                        resId = R.string.document_cell_downloading,
                    )
                }

                else -> {
                    // Converts the instant into the formatter's zone before formatting, so the
                    // date shown depends on that zone. For example, an update at 23:30 UTC appears
                    // as the next day in a zone ahead of UTC.
                    val dateText = ZonedDateTime.ofInstant(
                        version.updatedAt,
                        dateFormatter.zone,
                    ).let(DateTimeFormatters.dateText::format)

                    val fileSize = fileSizeFormatter.formatBytes(
                        byteSize = version.fileSize,
                    )

                    stringResources.getString(
                        resId = R.string.document_cell_description,
                        dateText,
                        fileSize,
                    )
                }
            }

            // The arguments are positional, so their order must match the constructor parameters
            // of DocumentCellViewData.
            val viewData = DocumentCellViewData(
                documentId,
                storagePath,
                title,
                fileKind,
                showProgressIndicator,
                description,
            )

            result += viewData
        }

        return result
    }
}
