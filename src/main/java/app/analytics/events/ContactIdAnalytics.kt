package app.analytics.events

import identifiers.Identifier

/** A contact's user id as analytics events carry it (see [UuidStringMapperA]). */
val contactIdAsAnalytics: (Identifier<*, *>) -> String = UuidStringMapperA
