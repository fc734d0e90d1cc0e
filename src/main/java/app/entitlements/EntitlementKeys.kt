/*
 * Holds one internal Logger created with the name "wo.entitlements", for use within this module.
 */
package app.entitlements

import app.logging3.Logger

internal object EntitlementKeys {
    val entitlements = Logger("wo.entitlements")
}
