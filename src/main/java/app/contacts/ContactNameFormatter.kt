/*
 * Builds display strings for a contact (name, initials, secondary name and email, lowercased
 * email), each from one ContactInfo with fallbacks when fields are null or empty. The name helpers
 * treat a display name equal to the email as missing, and the email helper treats an email equal
 * to the display name as missing.
 */
package app.contacts

import java.util.Locale

object ContactNameFormatter {

fun getDisplayName(contact: ContactInfo): String? = with(contact) {
    val displayName = displayName
    // A display name that just repeats the email is skipped, so first "Ann" and last "Lee" give
    // "Ann Lee"; with both names null the joined text is blank and null is returned.
    if (!displayName.isNullOrEmpty() && displayName != emailAddress) {
        return displayName
    }

    return listOfNotNull(firstName, lastName)
        .joinToString(" ")
        .takeIf { it.isNotBlank() }
}

fun getInitials(contact: ContactInfo): String? = with(contact) {
    val firstName = firstName
    val lastName = lastName
    initials
        ?.takeIf { it.isNotEmpty() }
        ?.let { return it }

    if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
        // Both names must be non-empty to form two-letter initials.
        return firstName.first().uppercase() + lastName.first().uppercase()
    }

    // First letter of the address plus the first letter after '@'
    emailAddress?.let { emailAddress ->
        listOfNotNull(emailAddress.firstOrNull()?.uppercase(), emailAddress.indexOf('@').takeIf { it >= 0 }?.let { emailAddress.getOrNull(it + 1)?.uppercase() })
            .joinToString("")
            .takeIf { it.isNotBlank() }
    }?.let { return it }

    // The last fallback returns an empty string, not null; for example, firstName "ann" with no
    // last name and no email gives "A".
    return firstName?.firstOrNull()?.uppercase()
        ?: lastName?.firstOrNull()?.uppercase()
        ?: ""
}

fun getSecondaryEmail(contact: ContactInfo): String? = with(contact) {
    emailAddress
        ?.takeIf { it.isNotEmpty() && it != displayName }
        ?.let { return it }

    return null
}

fun getNormalizedEmail(contact: ContactInfo): String? = with(contact) {
    return emailAddress?.takeIf { it.isNotEmpty() }?.lowercase()
}

fun getSecondaryName(contact: ContactInfo): String? = with(contact) {
    displayName
        ?.takeIf { it.isNotEmpty() && it != emailAddress }
        ?.let { return it }

    return null
}
}
