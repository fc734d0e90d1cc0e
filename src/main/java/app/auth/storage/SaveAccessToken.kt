/*
 * Writes an access token's three parts under separate keys. The value is encrypted and
 * Base64-encoded, and the type and expiry stay plain text. A null token writes null for all three
 * keys.
 */
package app.auth.storage

import app.auth2.AccessToken
import app.preferences.PreferencesEditor

class SaveAccessToken(
    val accessToken: AccessToken?,
    val tokenStore: AuthTokenStore,
) : Function1<PreferencesEditor, Unit> {

    override fun invoke(edit: PreferencesEditor) {
        edit.editor
            .putString(KEY_ACCESS_TOKEN_VALUE, accessToken?.token?.let {
                tokenStore.encoder.encodeBase64(
                    tokenStore.cipher.encrypt(it)
                )
            })
            .putString(KEY_ACCESS_TOKEN_TOKEN_TYPE, accessToken?.tokenType)
            .putString(KEY_ACCESS_TOKEN_EXPIRY, accessToken?.expirationTime?.toString())
    }
}
