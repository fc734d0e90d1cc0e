/*
 * A one-method callback interface: d receives an m_2, an int flags value and a Bundle of extras,
 * and returns a boolean.
 */
package app.dispatch;

import android.os.Bundle;

/**
 * androidx InputConnectionCompat's OnCommitContentListener under the shortened name the app's
 * R8-merged dispatcher uses: {@code d(content, flags, extras)} handles content the IME commits and
 * says whether it was consumed.
 */
public interface h_2 {
    boolean d(m_2 contentInfo, int flags, Bundle extras);
}
