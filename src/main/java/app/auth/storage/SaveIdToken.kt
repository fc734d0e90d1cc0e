/*
 * Writes the raw ID token under its key, encrypted with the store's cipher and Base64-encoded; a
 * null token writes null.
 */
package app.auth.storage

import app.auth2.IdToken
import app.preferences.PreferencesEditor

class SaveIdToken(
    val idToken: IdToken?,
    val tokenStore: AuthTokenStore,
) : Function1<PreferencesEditor, Unit> {

    override fun invoke(edit: PreferencesEditor) {
        edit.editor
            .putString(KEY_ID_TOKEN, idToken?.rawToken?.let {
                tokenStore.encoder.encodeBase64(
                    tokenStore.cipher.encrypt(it)
                )
            })
    }
}
