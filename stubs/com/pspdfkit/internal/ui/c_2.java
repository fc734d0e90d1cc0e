// Stand-in for an internal view of the commercial PDF SDK (PSPDFKit), which no registry serves,
// with only the member the app's Java click handler calls: its click handler.
package com.pspdfkit.internal.ui;

import android.view.View;

public class c_2 {
    /** Told of the clicks {@link #s} passes on. */
    public View.OnClickListener onClick;

    /** A click on one of the view's controls. */
    public static void s(c_2 target, View view) {
        if (target.onClick != null) {
            target.onClick.onClick(view);
        }
    }
}
