// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the outline's document
// model, under the shortened name the app's R8-merged dispatcher (app/clicks/DispatchingListener)
// uses, with only the members its case calls.
package io;

public class b_2 {
}
