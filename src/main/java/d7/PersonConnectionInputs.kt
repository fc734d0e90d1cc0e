/*
 * Parcelable holder for the three optional text fields, each defaulting to null.
 */
package d7

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PersonConnectionInputs(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
) : Parcelable
