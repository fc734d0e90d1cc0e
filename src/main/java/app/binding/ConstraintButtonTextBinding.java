package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a material button and a text view in a constraint layout root.
 */
public final class ConstraintButtonTextBinding implements ViewBinding {
    public final MaterialButton button;
    public final TextView textView;
    private final ConstraintLayout rootView;

    /**
     * The constraint layout root comes first among the parameters.
     */
    public ConstraintButtonTextBinding(ConstraintLayout constraintLayout, MaterialButton button,
                                       TextView textView) {
        this.rootView = constraintLayout;
        this.button = button;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
