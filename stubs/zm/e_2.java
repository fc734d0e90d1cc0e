// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: a loaded document,
// under the shortened name the app's R8-merged dispatcher (app/clicks/DispatchingListener) uses,
// with only the members its case calls.
package zm;

public class e_2 {
}
