/*
 * Adapts the window insets listener so implementers work only with d3_2 wrappers.
 */
package i3;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * androidx.core's {@link OnApplyWindowInsetsListener} under the shortened name the app's Java
 * dispatchers implement: {@code d(view, insets)} is its {@code onApplyWindowInsets}.
 */
public interface r0_2 extends OnApplyWindowInsetsListener {
    d3_2 d(View view, d3_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Plain insets are wrapped first, so d always receives a d3_2; what d returns goes back to
        // the insets dispatch.
        return d(view, insets instanceof d3_2 ? (d3_2) insets : new d3_2(insets));
    }
}
