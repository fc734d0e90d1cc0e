/*
 * Writes the raw refresh token under its key, encrypted with the store's cipher and
 * Base64-encoded; a null token writes null instead.
 */
package app.auth.storage

import app.auth2.RefreshToken
import app.preferences.PreferencesEditor

class SaveRefreshToken(
    val refreshToken: RefreshToken?,
    val tokenStore: AuthTokenStore,
) : Function1<PreferencesEditor, Unit> {

    override fun invoke(edit: PreferencesEditor) {
        edit.editor
            .putString(KEY_REFRESH_TOKEN, refreshToken?.rawToken?.let {
                tokenStore.encoder.encodeBase64(
                    tokenStore.cipher.encrypt(it)
                )
            })
    }
}
