/*
 * Holds an optional email and names for a new person connection, parcelable for passing in a
 * Bundle.
 */
package app.connectioncreation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConnectionDetails(
    val emailAddress: String?,
    val firstName: String?,
    val lastName: String?

): Parcelable
