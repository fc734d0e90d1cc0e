package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import r4.a_2;

/**
 * Holds a material button and a text view; the constraint layout is not kept.
 */
public final class ConstraintButtonTextBinding implements a_2 {
    public final MaterialButton button;
    public final TextView textView;

    /**
     * The constraint layout comes first among the parameters and is dropped after construction.
     */
    public ConstraintButtonTextBinding(ConstraintLayout constraintLayout, MaterialButton button,
                                       TextView textView) {
        this.button = button;
        this.textView = textView;
    }
}
