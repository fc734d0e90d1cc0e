package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

public final class InputFrameBinding implements r4.a_2 {
    public final FrameLayout container;
    public final EditText input;

    /**
     * The view argument is not stored; only the input and its frame are kept.
     */
    public InputFrameBinding(View view, EditText editText, FrameLayout frameLayout) {

        this.input = editText;
        this.container = frameLayout;
    }
}
