// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the accepted share
// options, under the shortened name the app's R8-merged dispatcher (app/clicks/DispatchingListener)
// uses, with only the members its case calls.
package gn;

import java.util.List;

public class b_2 {
    public final List<Object> sharingOptions;

    public b_2(List<Object> sharingOptions) {
        this.sharingOptions = sharingOptions;
    }
}
