package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import r4.a_2;

/**
 * Holds an inner linear layout and three text views.
 */
public final class LinearTextTripleBinding implements a_2 {
    public final LinearLayout linearLayout;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;

    /**
     * The frame layout root is accepted but never stored.
     */
    public LinearTextTripleBinding(FrameLayout frameLayout, LinearLayout linearLayout,
                                   TextView textView, TextView textView2, TextView textView3) {
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}
