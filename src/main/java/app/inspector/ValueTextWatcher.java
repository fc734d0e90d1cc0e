/*
 * Copies each edited text into the property inspector's shared input state and then calls its
 * update, so that state follows every keystroke.
 */
package app.inspector;

import com.pspdfkit.internal.jp_2;

public final class ValueTextWatcher extends jp_2 {
    public final PropertyInspectorView inspector;

    public ValueTextWatcher(PropertyInspectorView inspector) {
        this.inspector = inspector;
    }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
        PropertyInspectorView.InputState item = inspector.inputState;
        item.text = s.toString();
        item.update();
    }
}
