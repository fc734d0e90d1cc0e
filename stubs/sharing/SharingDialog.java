// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves, under the shortened name the
// app's R8-merged listener app/callbacks/CallbackAdapter uses, with only the members it calls.
// The document sharing dialog: its listener is told the options chosen in its options view.
package sharing;

public class SharingDialog {
    public Listener listener;
    public OptionsView optionsView = new OptionsView();

    public void dismiss() {
    }

    public interface Listener {
        void onAccept(Object sharingOptions);
    }

    public static class OptionsView {
        public Object getSharingOptions() {
            return null;
        }
    }
}
