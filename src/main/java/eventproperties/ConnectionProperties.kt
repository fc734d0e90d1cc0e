package eventproperties

import app.connections.model.Connection
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import connectionanalytics.buildParameters

/**
 * Analytics parameters of a connection: a person's as home reports them, none for an organization.
 */
fun connectionProperties(connection: Connection): Map<String, String> = when (connection) {
    is PersonConnection -> connection.buildParameters().mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
    is OrganizationConnection -> emptyMap()
}
