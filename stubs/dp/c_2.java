// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the thumbnail bar's
// view, under the shortened name the app's R8-merged dispatcher (app/clicks/DispatchingListener)
// uses, with only the members its case calls.
package dp;

import android.content.Context;
import android.view.View;

public class c_2 extends View {
    public c_2(Context context) {
        super(context);
    }
}
