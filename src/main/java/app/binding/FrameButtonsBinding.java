package app.binding;

import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;

import r4.a_2;

/**
 * Holds the frame layout root, two material buttons and a content loading progress bar.
 */
public final class FrameButtonsBinding implements a_2 {
    public final FrameLayout frameLayout;
    public final MaterialButton button;
    public final ContentLoadingProgressBar contentLoadingProgressBar;
    public final MaterialButton button2;

    /**
     * The progress bar sits between the two buttons in the parameter order.
     */
    public FrameButtonsBinding(FrameLayout rootView, MaterialButton button,
                               ContentLoadingProgressBar contentLoadingProgressBar,
                               MaterialButton button2) {
        this.frameLayout = rootView;
        this.button = button;
        this.contentLoadingProgressBar = contentLoadingProgressBar;
        this.button2 = button2;
    }
}
