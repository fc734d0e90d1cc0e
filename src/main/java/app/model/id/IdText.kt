package app.model.id

import identifiers.Identifier

/** An id's text, as it goes into API paths (`v1/contacts/person/{id}/profile`). */
val Identifier<*, *>.toId: String
    get() = value.toString()
