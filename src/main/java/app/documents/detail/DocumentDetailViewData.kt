package app.documents.detail

import app.alert.AlertViewData
import app.connectiondetail.documents2.DocumentFileKind
import app.connectiondetail.documents2.DocumentRelationViewData
import app.connectiondetail.documents2.DocumentVersionCellViewData
import com.brivotor.app.documents.ui.detail.DetailNavigationEvent

/**
 * State of the document detail screen user interface.
 */
data class DocumentDetailViewData(
    /**
     * Name of the document in the heading in the upper part of the screen.
     */
    val nameHeading: String,
    /**
     * Icon displayed alongside the name in the heading.
     */
    val latestFileKind: DocumentFileKind,
    /**
     * Name of the latest uploaded file.
     */
    val latestFileName: String,
    /**
     * Description of the latest uploaded file (with the upload date and upload user).
     */
    val latestDescription: String,
    /**
     * Formatted file size of the latest uploaded file.
     */
    val latestFileSize: String,
    /**
     * Whether the "new version" button at the end of latest version subsection is visible. */
    val isNewVersionButtonVisible: Boolean,
    /**
     * List of view data that represent previous revisions of the document.
     */
    val previousVersions: List<DocumentVersionCellViewData>,
    /**
     * List of view data that represent related objects to the document.
     */
    val relations: List<DocumentRelationViewData>,
    /**
     * Whether the overlay screen with a progress bar should be shown while the user waits for their action to complete.
     */
    val isProgressOverlayVisible: Boolean,
    /**
     * Alert to be shown to the user.
     */
    val alert: AlertViewData?,
    /**
     * Reference to a navigation event that is yet to be consumed by the screen.
     */
    val event: DetailNavigationEvent?,
)
