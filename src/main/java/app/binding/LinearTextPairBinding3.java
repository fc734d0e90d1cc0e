package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import r4.a_2;

/**
 * Holds the linear layout root and a single text view.
 */
public final class LinearTextPairBinding3 implements a_2 {
    public final LinearLayout linearLayout;
    public final TextView textView;

    public LinearTextPairBinding3(LinearLayout rootView, TextView textView) {
        this.linearLayout = rootView;
        this.textView = textView;
    }
}
