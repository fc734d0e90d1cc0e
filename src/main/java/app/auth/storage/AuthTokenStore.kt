/*
 * Keeps the access, refresh and ID tokens in memory and mirrors them into a preferences store,
 * encrypting each token with the cipher and Base64-encoding the ciphertext before writing it. The
 * constructor reads the stored values back once. After that, callers read the in-memory fields,
 * and each save method updates its field first and then hands an edit function from this package
 * to the preferences store. The current user id is not cached; it is read from preferences on
 * every call.
 */
package app.auth.storage

import app.auth2.AccessToken
import app.auth2.IdToken
import app.auth2.RefreshToken
import app.cardsection.SectionUtils
import app.crypto.CellCipher
import app.preferences.PreferencesStore
import identifiers.Identifier
import java.util.UUID
import org.threeten.bp.Instant
import app.model.user.User

/**
 * These keys are shared with the edit functions in this package, so renaming one leaves values
 * already stored under the old key unread.
 */
internal const val KEY_CURRENT_USER_ID = "KEY_CURRENT_USER_ID"
internal const val KEY_ACCESS_TOKEN_TOKEN_TYPE = "KEY_ACCESS_TOKEN_TOKEN_TYPE"
internal const val KEY_ACCESS_TOKEN_EXPIRY = "KEY_ACCESS_TOKEN_EXPIRY"
internal const val KEY_ACCESS_TOKEN_VALUE = "KEY_ACCESS_TOKEN_VALUE"
internal const val KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN"
internal const val KEY_ID_TOKEN = "KEY_ID_TOKEN"

class AuthTokenStore(
    val preferences: PreferencesStore,
    cipher: CellCipher,
    encoder: SectionUtils,

    ) {

    /**
     * Public so the save edit functions encrypt and encode with the same cipher and encoder that
     * the constructor uses to read values back.
     */
    val cipher: CellCipher = cipher
    val encoder: SectionUtils = encoder

    var accessToken: AccessToken?
    var refreshToken: RefreshToken?
    var idToken: IdToken?

    // Restores the stored tokens; each stored value is decoded and then decrypted
    init {
        val sharedPreferences = preferences.preferences

        // Reverses the save order: decode the Base64 text first, then decrypt the bytes it yields.
        val token = sharedPreferences.getString(KEY_ACCESS_TOKEN_VALUE, null)?.let { part ->
            cipher.decrypt(encoder.decodeBase64(part))
        }
        val tokenType = sharedPreferences.getString(KEY_ACCESS_TOKEN_TOKEN_TYPE, null)
        val expirationTime = sharedPreferences.getString(KEY_ACCESS_TOKEN_EXPIRY, null)
            ?.let { time ->
                Instant.parse(time)
            }
        // A partly stored token, such as a value and type with no expiry, is dropped and restored
        // as null.
        accessToken = if (token != null && tokenType != null && expirationTime != null) {
            AccessToken(
                token = token,
                tokenType = tokenType,
                expirationTime = expirationTime,
            )
        } else {
            null
        }

        refreshToken = sharedPreferences.getString(KEY_REFRESH_TOKEN, null)?.let { part ->
            cipher.decrypt(encoder.decodeBase64(part))
        }?.let { refreshToken ->
            RefreshToken(refreshToken)
        }

        idToken = sharedPreferences.getString(KEY_ID_TOKEN, null)?.let { part ->
            cipher.decrypt(encoder.decodeBase64(part))
        }?.let { idToken ->
            IdToken(idToken)
        }

    }

    /**
     * The field changes at once, even though the preferences write goes through the edit function.
     */
    fun saveAccessToken(accessToken: AccessToken?) {
        this.accessToken = accessToken
        preferences.edit(SaveAccessToken(accessToken, this))
    }

    fun saveRefreshToken(refreshToken: RefreshToken?) {
        this.refreshToken = refreshToken
        preferences.edit(SaveRefreshToken(refreshToken, this))
    }

    fun saveIdToken(idToken: IdToken?) {
        this.idToken = idToken
        preferences.edit(SaveIdToken(idToken, this))
    }

    /**
     * Returns null when no id was saved or after clearAll has removed it.
     */
    fun getCurrentUserId(): Identifier<User, UUID>? =
        preferences.preferences.getString(KEY_CURRENT_USER_ID, null)?.let { Identifier.fromString(it) }

    fun saveCurrentUserId(userId: Identifier<User, UUID>) {
        preferences.edit(SaveCurrentUserId(userId))
    }

    /**
     * Clears the stored tokens; the current user id stays, so the next sign-in can tell whether
     * another user signed in.
     */
    fun clear() {
        saveAccessToken(null)
        saveRefreshToken(null)
        saveIdToken(null)
    }

    /**
     * Clears the stored tokens and the current user id, as signing out does.
     */
    fun clearAll() {
        clear()
        preferences.edit(ClearCurrentUserId)
    }
}
