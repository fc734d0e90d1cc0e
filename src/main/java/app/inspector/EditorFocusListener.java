/*
 * Handles focus changes on the host inspector's editor. Gaining focus stores the value returned by
 * a helper call given 16. Losing focus passes that stored value back and then makes a further call
 * on the editor view.
 */
package app.inspector;

import android.view.View;

import com.pspdfkit.internal.he_2;

public final class EditorFocusListener implements View.OnFocusChangeListener {
    public final TextInputInspector host;

    // Soft input mode to restore once the editor loses focus.
    public int savedMode;

    public EditorFocusListener(TextInputInspector textInputInspector) {
        this.host = textInputInspector;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.savedMode = he_2.a(this.host.getContext(), 16);
        } else {
            // If focus is lost before it was ever gained, savedMode still holds 0, the int
            // default.
            he_2.a(this.host.getContext(), this.savedMode);
            he_2.a((View) this.host.editText);
        }
    }
}
