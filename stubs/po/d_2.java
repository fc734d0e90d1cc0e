// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: a picker, under the
// shortened name the app's R8-merged dispatcher (app/clicks/DispatchingListener) uses, with only
// the members its case calls. a(index, fromUser) selects the index; b_2 is told about a picked
// entry.
package po;

public class d_2 {
    public static int g;

    public int selectedIndex = -1;

    public void a(int index, boolean fromUser) {
        selectedIndex = index;
    }

    public interface b_2 {
        void c(mo.e_2 entry, int index);
    }
}
