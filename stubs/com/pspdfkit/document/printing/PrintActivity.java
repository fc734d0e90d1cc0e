// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged listener app/connectiondetail/MultiActionListener uses, with only the members it calls.
// The activity that hosts the system print dialog.
package com.pspdfkit.document.printing;

import android.app.Activity;

public class PrintActivity extends Activity {
}
