// Stand-in for the commercial PDF SDK's (PSPDFKit) password field, which no registry serves, with
// only the members the app's Java click handler uses: its text field and the refresh of its
// show/hide toggle after the text's visibility changed.
package password;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.FrameLayout;

public class PasswordField extends FrameLayout {
    /** The password text. */
    public EditText editText;

    public PasswordField(Context context) {
        super(context);
        editText = new EditText(context);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        addView(editText);
        refreshState();
    }

    /** The toggle follows the text: it offers to show hidden text and to hide shown text. */
    public void refreshState() {
        boolean hidden = editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        setContentDescription(hidden ? "Show password" : "Hide password");
    }
}
