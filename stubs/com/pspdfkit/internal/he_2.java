// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: its keyboard helper,
// under the shortened name the app's R8-merged editor-action listener uses: a(view) hides the soft
// keyboard shown for that view.
package com.pspdfkit.internal;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class he_2 {
    public static void a(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
