package i3;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/**
 * androidx {@link ViewCompat} under the shortened name the app's R8-merged Java dispatchers use:
 * {@code j(view, content)} is {@code performReceiveContent} (returns the content not consumed).
 */
public final class b1_2 {
    private b1_2() {
    }

    public static ContentInfoCompat j(View view, ContentInfoCompat content) {
        return ViewCompat.performReceiveContent(view, content);
    }
}
