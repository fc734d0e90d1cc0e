// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: an entry of a picker,
// under the shortened name the app's R8-merged dispatcher (app/clicks/DispatchingListener) uses,
// with only the members its case calls.
package mo;

public class e_2 {
}
