// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the share dialog's
// option form, under the shortened name the app's R8-merged dispatcher
// (app/clicks/DispatchingListener) uses, with only the members its case calls.
package go;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    private final List<Object> sharingOptions = new ArrayList<>();

    public List<Object> getSharingOptions() {
        return sharingOptions;
    }
}
