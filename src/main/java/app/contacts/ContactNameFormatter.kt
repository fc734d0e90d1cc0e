package app.contacts

import java.util.Locale

fun ContactInfo.getDisplayName(): String? {
    val displayName = displayName
    // A display name equal to the email is treated as missing so the address is not shown as a
    // name.
    if (!displayName.isNullOrEmpty() && displayName != email) {
        return displayName
    }

    return listOfNotNull(firstName, lastName)
        .joinToString(" ")
        .takeIf { it.isNotBlank() }
}

/**
 * Fallback order: stored initials, then first and last name, then email, then a single name
 * letter; returns an empty string rather than null when all are absent.
 */
fun ContactInfo.getInitials(): String? {
    initials
        ?.takeIf { it.isNotEmpty() }
        ?.let { return it }

    if (firstName != null && lastName != null) {
        // Assumes both names are non-empty; an empty first or last name makes first() throw.
        return firstName.first().uppercase() + lastName.first().uppercase()
    }

    // First letter of the address plus the first letter after '@'
    emailAddress?.let { emailAddress ->
        listOfNotNull(emailAddress.first().uppercase(), emailAddress.indexOf('@').takeIf { it >= 0 }?.let { emailAddress.getOrNull(it + 1)?.uppercase() })
            .joinToString("")
            .takeIf { it.isNotBlank() }
    }?.let { return it }

    return firstName?.firstOrNull()?.uppercase()
        ?: lastName?.firstOrNull()?.uppercase()
        ?: ""
}

fun ContactInfo.getSecondaryEmail(): String? {
    secondaryEmail
        ?.takeIf { it.isNotEmpty() && it != email }
        ?.let { return it }

    return null
}

fun ContactInfo.getNormalizedEmail(): String? {
    // Lowercased so comparisons ignore case; an empty email becomes null.
    return email?.takeIf { it.isNotEmpty() }?.lowercase()
}

fun ContactInfo.getSecondaryName(): String? {
    secondaryName
        ?.takeIf { it.isNotEmpty() && it != email }
        ?.let { return it }

    return null
}
