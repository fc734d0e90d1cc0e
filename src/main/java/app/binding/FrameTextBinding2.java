package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import r4.a_2;

/**
 * Holds only the text view; the frame layout root is not kept.
 */
public final class FrameTextBinding2 implements a_2 {
    public final TextView textView;

    public FrameTextBinding2(FrameLayout rootView, TextView textView) {
        this.textView = textView;
    }
}
