// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the annotation creator
// (author name) dialog, under the shortened name the app's R8-merged dialog listener
// (app/connectiondetail/documents/DialogClickListener) uses, with only the members its case reads:
// the name field u and the listener w told of an abort or a set name.
package com.pspdfkit.ui;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

public class b_2 extends DialogFragment {
    public static int x;

    /** The name field. */
    public EditText u;

    /** Told when the dialog is aborted or a name is set. */
    public b_3 w;

    public interface b_3 {
        void onAbort();

        void onAnnotationCreatorSet(String name);
    }
}
