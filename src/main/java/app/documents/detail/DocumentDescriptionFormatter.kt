package app.documents.detail

import app.documents.model.DocumentVersion
import app.resources2.ResourceProvider
import app.data.ShortFileSizeFormatter
import app.time.DateTimeFormatters
import app.time.TimeZoneProvider
import com.brivotor.android.getbusy.R
import org.threeten.bp.ZonedDateTime

/**
 * Utility class that provides the formatting of the document description based "upload date by user" pattern.
 *
 * @param timeZoneProvider Provider of the current time zone.
 * @param userStore User store.
 * @param stringResolver String resolver used to retrieve the "me" string and the description pattern.
 */
class DocumentDescriptionFormatter(
    private val timeZoneProvider: TimeZoneProvider,
    val userInformationStore: ShortFileSizeFormatter,
    val stringResolver: ResourceProvider,
) {
    /**
     * Returns a description of the specified document version.
     */
    fun formatDescription(version: DocumentVersion): String {
        // The zone is read on every call, so a changed device time zone shows up on the next
        // format.
        val zone = timeZoneProvider.currentZone()
        val uploadDateTime = ZonedDateTime.ofInstant(version.uploadedAtTime, zone)
        val formattedDate = DateTimeFormatters.date.format(uploadDateTime)
        val uploadUser = version.uploadedByUser
        // The current user is shown with the localized "me" string instead of their own name.
        val userLabel = if (uploadUser.isCurrentUser) {
            stringResolver.getString(R.string.user_me)
        } else {
            // Falls back to the display name when no full name can be formed.
            uploadUser.fullName ?: uploadUser.displayName.orEmpty()
        }
        // The pattern receives the date first, then the user label, in that argument order.
        return stringResolver.getString(R.string.document_detail_cell_description, formattedDate, userLabel)
    }
}
