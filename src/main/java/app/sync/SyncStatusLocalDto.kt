/*
 * Stored sync status, with equality and hashing based only on identifier.
 */
package app.sync

data class SyncStatusLocalDto(@JvmField val identifier: String)
