package backend

import java.util.UUID

/**
 * Backend stand-in part (not the real service): push registrations of this device and support
 * tickets, kept as sent.
 */
internal fun BackendStandIn.deviceEndpoints() {
    signedIn("POST", "v1/notification/registration/android") { request, _ -> keep("registration", "android", request) }
    signedIn("PUT", "v1/notification/registration/android") { request, _ -> keep("registration", "android", request) }
    signedIn("POST", "v1/supporttickets") { request, _ -> keep("ticket", UUID.randomUUID().toString(), request) }
}
