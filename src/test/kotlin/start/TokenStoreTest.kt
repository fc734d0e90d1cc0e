/*
 * Saves an access and a refresh token through AuthTokenStore and checks that no preference value
 * holds either raw token. It then builds a second store over the same preferences and reads both
 * tokens back from it.
 */
package start

import android.content.Context
import app.auth.storage.AuthTokenStore
import app.auth2.AccessToken
import app.auth2.RefreshToken
import app.cardsection.SectionUtils
import app.crypto.CellCipher
import app.preferences.PreferencesStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Instant

/**
 * Tokens are kept encrypted in the preferences and read back by the next start of the app.
 */
@RunWith(RobolectricTestRunner::class)
class TokenStoreTest {

    /**
     * Both stores from store() share this one file, so the second reads what the first saved.
     */
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("tokens", Context.MODE_PRIVATE)

    private fun store() = AuthTokenStore(PreferencesStore(preferences), CellCipher(SectionUtils), SectionUtils)

    @Test
    fun tokensAreStoredEncryptedAndRestored() {
        val accessToken = AccessToken("access-1", "Bearer", Instant.parse("2030-01-01T00:00:00Z"))
        store().run {
            saveAccessToken(accessToken)
            saveRefreshToken(RefreshToken("refresh-1"))
        }

        // Joining every stored value into one string lets one contains check cover all keys,
        // whatever names the store writes them under.
        val stored = preferences.all.values.joinToString()
        assertFalse(stored.contains("access-1") || stored.contains("refresh-1"))
        val restored = store()
        assertEquals(accessToken, restored.accessToken)
        assertEquals("refresh-1", restored.refreshToken?.rawToken)
    }
}
