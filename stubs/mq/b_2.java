// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: a two-value callback
// (document and load error), under the shortened name the app's R8-merged dispatcher
// (app/clicks/DispatchingListener) uses, with only the members its case calls.
package mq;

public interface b_2 {
    void accept(Object first, Object second);
}
