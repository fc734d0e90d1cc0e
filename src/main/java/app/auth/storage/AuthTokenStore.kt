package app.auth.storage

import app.auth2.AccessToken
import app.auth2.IdToken
import app.auth2.RefreshToken
import app.cardsection.SectionUtils
import app.crypto.CellCipher
import app.encoding.DefaultSectionUtils
import app.preferences.PreferencesStore
import app.security.DefaultCellCipher

/**
 * These key strings are what is already stored on the device, so renaming one loses the saved
 * value.
 */
internal const val KEY_CURRENT_USER_ID = "KEY_CURRENT_USER_ID"
internal const val KEY_ACCESS_TOKEN_TOKEN_TYPE = "KEY_ACCESS_TOKEN_TOKEN_TYPE"
internal const val KEY_ACCESS_TOKEN_EXPIRY = "KEY_ACCESS_TOKEN_EXPIRY"
internal const val KEY_ACCESS_TOKEN_VALUE = "KEY_ACCESS_TOKEN_VALUE"
internal const val KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN"
internal const val KEY_ID_TOKEN = "KEY_ID_TOKEN"

class AuthTokenStore(
    val preferences: PreferencesStore,
    cipher: DefaultCellCipher,
    encoder: DefaultSectionUtils,

    ) {

    /**
     * Stored as interfaces so the Save* editors depend only on CellCipher and SectionUtils.
     */
    val cipher: CellCipher = cipher
    val encoder: SectionUtils = encoder

    /**
     * These start from what the init block restores and are not written back to preferences when
     * reassigned.
     */
    var accessToken: AccessToken?
    var refreshToken: RefreshToken?
    var idToken: IdToken?

    // Restores the stored tokens; each stored value is decoded and then decrypted
    init {
        val sharedPreferences = preferences.preferences

        val token = sharedPreferences.getString(KEY_ACCESS_TOKEN_VALUE, null)?.let { part ->
            cipher.decrypt(encoder.decodeBase64(part))
        }
        val tokenType = sharedPreferences.getString(KEY_ACCESS_TOKEN_TOKEN_TYPE, null)
        // The expiry is parsed from the same string that SaveAccessToken wrote with toString().
        val expirationTime = sharedPreferences.getString(KEY_ACCESS_TOKEN_EXPIRY, null)
            ?.let { time ->
                ot.b_2.i.c(time, mt.f_2.f)
            }
        // All three parts must be present; if any one is missing, no access token is restored at
        // all.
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


}
