package connectionanalytics

import app.connections.model.PersonConnection
import app.dto.toIdString

/**
 * Analytics parameters of a tapped connection: its user's id, as prompt events report contacts.
 */
fun PersonConnection.buildParameters(): Map<String, String?> =
    mapOf("contactUserId" to user?.identifier?.value?.toIdString())
