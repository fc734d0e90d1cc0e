/*
 * Sends log lines, exceptions, a user id and custom attributes to the given FirebaseCrashlytics
 * instance as a LogSink2. All messages of one call are logged before the throwable is recorded,
 * and null ids or values are dropped.
 */
package app.crashlytics.logging

import app.logging3.log
import app.system.sanitize
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.logging3.LogSink2

/**
 * Logger sink that forwards logs and exceptions to Firebase Crashlytics.
 */
internal class CrashlyticsLogger(
    private val crashlytics: FirebaseCrashlytics
) : LogSink2 {

    override fun log(throwable: Throwable?, vararg messages: String) {
        for (message in messages) {
            crashlytics.log(message)
        }
        throwable?.let {
            crashlytics.recordException(throwable)
        }
    }

    override fun setUserId(userId: String?) {
        if (userId != null) crashlytics.setUserId(userId.sanitize())
    }

    override fun setCustomAttribute(attribute: String, value: String?) {
        if (value != null) crashlytics.setCustomKey(attribute, value)
    }
}
