// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the colour inspector
// that holds the palettes, under the shortened name the app's R8-merged dispatcher
// (app/clicks/DispatchingListener) uses, with only the members its case calls.
package po;

public class e_2 {
    public f_2 g;
}
