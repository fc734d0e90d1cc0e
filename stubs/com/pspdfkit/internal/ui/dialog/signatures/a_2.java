// Stand-in for an internal part of the commercial PDF SDK's (PSPDFKit) signature dialog, which no
// registry serves, with only the members the app's Java click listeners call: its two clicks.
package com.pspdfkit.internal.ui.dialog.signatures;

import android.view.View;

public class a_2 {
    /** Told of the first control's clicks. */
    public View.OnClickListener first;
    /** Told of the second control's clicks. */
    public View.OnClickListener second;

    public static void a(a_2 target, View view) {
        if (target.first != null) {
            target.first.onClick(view);
        }
    }

    public static void b(a_2 target, View view) {
        if (target.second != null) {
            target.second.onClick(view);
        }
    }
}
