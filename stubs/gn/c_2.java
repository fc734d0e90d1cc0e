// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the listener of an
// outline item's tap, under the shortened name the app's R8-merged dispatcher
// (app/clicks/DispatchingListener) uses, with only the members its case calls.
package gn;

public interface c_2 {
    void apply_2(Object item);
}
