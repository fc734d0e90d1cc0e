/*
 * After each edit, passes the stored view and the edited text to the static j_2.d, keeping no
 * state of its own.
 */
package com.pspdfkit.ui;

import android.text.Editable;

import com.pspdfkit.internal.jp_2;

/* Forwards text changes to the view. */
public final class TextChangeDelegate extends jp_2 {
    public final j_2 view;

    public TextChangeDelegate(j_2 view) {
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        j_2.d(view, s);
    }
}
