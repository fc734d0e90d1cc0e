// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: a view of the SDK's
// own signature dialog under its shortened name, with the one static click entry that the app's
// merged click listener (app.clicks.ActivityClickListener, default case) calls. The stand-in
// shows no signature dialog, so a click on it only reaches the view's own listener.
package com.pspdfkit.internal.ui.dialog.signatures;

import android.view.View;

public class o_2 {
    /** The SDK's click of [target] from [view]: hands the click to the target. */
    public static void g(o_2 target, View view) {
        target.onClicked(view);
    }

    /** What the dialog does on a click; the stand-in dialog has nothing to do. */
    protected void onClicked(View view) {
    }
}
