/*
 * Plain three-value enum with no behaviour of its own.
 */
package app.connectiondetail

enum class ConnectionDetailVisibilityMode {
    ME, TEAM, NONE
}
