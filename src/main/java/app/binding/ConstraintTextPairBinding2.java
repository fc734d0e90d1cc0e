package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import r4.a_2;

/**
 * Holds only two text views; the constraint layout argument is not kept.
 */
public final class ConstraintTextPairBinding2 implements a_2 {
    public final TextView textView;
    public final TextView textView2;

    public ConstraintTextPairBinding2(ConstraintLayout constraintLayout, TextView textView,
                                      TextView textView2) {
        this.textView = textView;
        this.textView2 = textView2;
    }
}
