/*
 * Reads a device contact from the given URI in three content-resolver queries. The first resolves
 * the contact id. The second takes an email address, and the third takes the given and family
 * names from structured-name data rows. Each query reads only its first row, and use closes every
 * cursor.
 */
package contacts.lookup

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds

class DeviceContactReader(private val resolver: ContentResolver) {
    fun readContact(uri: Uri): DeviceContact? {
        var contactId: String? = null
        resolver.query(uri, null, null, null, null).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                // This id is matched against CONTACT_ID in both later queries.
                contactId = cursor.readString("_id")
            }
        }
        // A failed or empty lookup returns null, but missing email or name rows only leave those
        // fields null.
        if (contactId == null) return null

        var emailAddress: String? = null
        resolver.query(
            CommonDataKinds.Email.CONTENT_URI,
            arrayOf(CommonDataKinds.Email.ADDRESS),
            "${CommonDataKinds.Email.CONTACT_ID} = ?",
            arrayOf(contactId),
            null,
        ).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                emailAddress = cursor.readString(CommonDataKinds.Email.ADDRESS)
            }
        }

        var firstName: String? = null
        var lastName: String? = null
        // The MIMETYPE condition keeps only structured-name rows, because the Data table holds
        // rows of every kind for a contact.
        resolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(
                CommonDataKinds.StructuredName.GIVEN_NAME,
                CommonDataKinds.StructuredName.FAMILY_NAME,
            ),
            "${CommonDataKinds.StructuredName.CONTACT_ID} = ? AND " +
                "${CommonDataKinds.StructuredName.MIMETYPE} = ?",
            arrayOf(contactId, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE),
            null,
        ).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                firstName = cursor.readString(CommonDataKinds.StructuredName.GIVEN_NAME)
                lastName = cursor.readString(CommonDataKinds.StructuredName.FAMILY_NAME)
            }
        }
        return DeviceContact(
            emailAddress = emailAddress,
            firstName = firstName,
            lastName = lastName,
        )
    }

    private fun Cursor.readString(columnName: String): String? {
        val columnIndex = getColumnIndex(columnName)
        // SQL NULL values map to null rather than to a string.
        return if (isNull(columnIndex)) null else getString(columnIndex)
    }
}
