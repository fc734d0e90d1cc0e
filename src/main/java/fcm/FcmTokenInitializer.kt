package fcm

import app.notification.CloudMessagingRepository

/**
 * Takes the initial FCM registration token into the app: its completion listener
 * (app/dispatch/CallbackDispatcher kind 4, given the token task of FirebaseMessaging) logs the
 * outcome and, for a token, stores it in [repository]'s token store and registers it.
 */
class FcmTokenInitializer(@JvmField val repository: CloudMessagingRepository)
