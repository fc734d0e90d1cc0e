package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import r4.a_2;

/**
 * Holds only the text view; the linear layout root is not kept.
 */
public final class LinearTextBinding implements a_2 {
    public final TextView textView;

    public LinearTextBinding(LinearLayout rootView, TextView textView) {
        this.textView = textView;
    }
}
