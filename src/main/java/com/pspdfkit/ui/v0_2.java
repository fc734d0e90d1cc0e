/*
 * Editor action listener whose kind selects the container type: kind 0 treats the container as a
 * w0_2, and any other kind treats it as a PromptStatus.
 */
package com.pspdfkit.ui;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pspdfkit.internal.he_2;

import inspector.PromptStatus;

public final class v0_2 implements TextView.OnEditorActionListener {
    public final int b;

    public final ViewGroup c;

    public v0_2(ViewGroup container, int kind) {
        this.b = kind;
        this.c = container;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int kind = this.b;
        boolean handled = false;
        ViewGroup container = this.c;
        switch (kind) {
            case 0:
                w0_2 searchIconListener1 = (w0_2)container;
                // Kind 0 reacts to the IME Done action or to a key event with the Enter key;
                // anything else, such as IME_ACTION_NEXT with a null event, returns false so that
                // default handling runs.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return handled;
                    }
                }

                // m(true) is called only when k() is false, but the action is consumed either way.
                if (!searchIconListener1.k()) {
                    searchIconListener1.m(true);
                }

                return true;
            default:
                PromptStatus promptStatus1 = (PromptStatus)container;
                int submit = PromptStatus.STATUS_TAG;
                // Only the Done action submits here; an Enter key event alone is not handled.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    he_2.a(view);
                    promptStatus1.submit(true);
                    handled = true;
                }

                return handled;
        }
    }
}
