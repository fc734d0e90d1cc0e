package app.binding;

import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonBinding implements r4.a_2 {
    public final MaterialButton button;

    /**
     * The frame argument is not stored; only the button is kept.
     */
    public ButtonBinding(FrameLayout frameLayout, MaterialButton materialButton) {

        this.button = materialButton;
    }
}
