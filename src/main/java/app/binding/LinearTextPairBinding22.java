package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import r4.a_2;

/**
 * Holds only two text views; the linear layout argument is dropped.
 */
public final class LinearTextPairBinding22 implements a_2 {
    public final TextView textView;
    public final TextView textView2;

    public LinearTextPairBinding22(LinearLayout linearLayout, TextView textView,
                                 TextView textView2) {
        this.textView = textView;
        this.textView2 = textView2;
    }
}
