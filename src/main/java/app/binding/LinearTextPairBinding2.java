package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import r4.a_2;

/**
 * Holds the linear layout root and two text views.
 */
public final class LinearTextPairBinding2 implements a_2 {
    public final LinearLayout linearLayout;
    public final TextView textView;
    public final TextView textView2;

    public LinearTextPairBinding2(LinearLayout rootView, TextView textView, TextView textView2) {
        this.linearLayout = rootView;
        this.textView = textView;
        this.textView2 = textView2;
    }
}
