// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the share options
// dialog, under the shortened name the app's R8-merged dispatcher (app/clicks/DispatchingListener)
// uses, with only the members its case calls. v holds the options chosen so far; t is told when
// they are accepted.
package go;

import android.app.Dialog;
import android.content.Context;

public class e_2 extends Dialog {
    public static int w;

    public a_2 t;
    public f_2 v = new f_2();

    public e_2(Context context) {
        super(context);
    }

    public interface a_2 {
        void onAccept(gn.b_2 result);
    }
}
