/*
 * Wraps window insets so Java callers can read the bottom system bar inset in one call.
 */
package i3;

import androidx.core.view.WindowInsetsCompat;

/**
 * androidx.core's {@link WindowInsetsCompat} under the shortened name the app's Java dispatchers
 * use; {@code a()} is the bottom inset of the system bars.
 */
public class d3_2 extends WindowInsetsCompat {
    public d3_2(WindowInsetsCompat insets) {
        super(insets);
    }

    /**
     * In pixels; 0 when no system bar covers the bottom.
     */
    public int a() {
        return getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
    }
}
