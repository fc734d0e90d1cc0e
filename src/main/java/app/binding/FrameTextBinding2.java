/*
 * Takes the frame root first and the text view second. The root stays private and is reachable
 * only through getRoot, and with no bind method, callers must find the text view themselves.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the text view and its frame layout root.
 */
public final class FrameTextBinding2 implements ViewBinding {
    public final TextView textView;
    private final FrameLayout rootView;

    public FrameTextBinding2(FrameLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
