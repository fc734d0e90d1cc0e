/*
 * After each edit, clears the view's R flag if it is set and redraws the view. When the listener
 * is present and its A flag is true, it also applies the v filter to q.
 */
package com.pspdfkit.ui;

import android.text.Editable;

import com.pspdfkit.internal.jp_2;

public final class SearchTextWatcher extends jp_2 {
    public final j_2 view;

    public SearchTextWatcher(j_2 view) {
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        j_2 view = this.view;
        if (view.R) {
            view.R = false;
            view.postInvalidate();

            final j_2.a_2 listener = view.i0;
            if (listener != null) {
                w0_2 searchIconListener = (w0_2) listener;
                if (searchIconListener.A) {
                    searchIconListener.q.setColorFilter(searchIconListener.v);
                    searchIconListener.invalidate();
                }
            }
        }
        // This redraw runs on every edit, whether or not the flag was set.
        view.postInvalidate();
    }
}
