package viewer

import app.activity.AttachmentVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** What the PDF viewer shows of the attachment it displays: its title (empty until known). */
data class AttachmentState(val title: String)

/** The viewer's state of each version of the attachment as it arrives. */
fun Flow<AttachmentVersion>.mapAttachments(): Flow<AttachmentState> =
    map { AttachmentState(it.displayName) }.distinctUntilChanged()
