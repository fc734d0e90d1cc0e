/*
 * Mirrors every edit of the text input into the owner's value view, then reports the new text to
 * the owner's change listener.
 */
package app.inspector;

import android.text.Editable;

import com.pspdfkit.internal.jp_2;

public final class EditorTextWatcher extends jp_2 {

    public final TextInputInspector owner;

    public EditorTextWatcher(TextInputInspector textInputInspector) {
        this.owner = textInputInspector;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String string = editable.toString();
        TextInputInspector textInputInspector = this.owner;
        textInputInspector.valueView.setText(string);
        // The listener is optional: with none set, only the value view is updated. It is read
        // again on each edit, so replacing it on the owner takes effect from the next change.
        TextInputInspector.TextChangeListener textChangeListener = textInputInspector.listener;
        if (textChangeListener != null) {
            textChangeListener.onValueChanged(textInputInspector, string);
        }
    }
}
