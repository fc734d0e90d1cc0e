/*
 * Holds three text views and a linear layout under a frame layout root. getRoot returns the frame,
 * which is the first constructor argument, not the linear layout field.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextTripleBinding implements ViewBinding {
    public final LinearLayout linearLayout;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    private final FrameLayout rootView;

    /**
     * The three TextView parameters share a type, so argument order alone decides which view lands
     * in textView, textView2 and textView3.
     */
    public LinearTextTripleBinding(FrameLayout frameLayout, LinearLayout linearLayout,
                                   TextView textView, TextView textView2, TextView textView3) {
        this.rootView = frameLayout;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
