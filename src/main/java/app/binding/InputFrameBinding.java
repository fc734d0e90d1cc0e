/*
 * Holds a root view together with an edit text and a frame layout. The root is kept as a plain
 * View in a private field and is reachable only through getRoot.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

public final class InputFrameBinding implements ViewBinding {
    public final FrameLayout container;
    public final EditText input;
    private final View rootView;

    public InputFrameBinding(View view, EditText editText, FrameLayout frameLayout) {
        this.rootView = view;

        this.input = editText;
        this.container = frameLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
