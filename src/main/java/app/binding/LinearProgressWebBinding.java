/*
 * Holds a root view, a linear layout, a text view, a progress bar and a web view. The root comes
 * first in the constructor and is returned unchanged by getRoot.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearProgressWebBinding implements ViewBinding {
    public final LinearLayout linearLayout;
    public final TextView textView;
    public final ProgressBar progressBar;
    /**
     * The WebView is only stored here; nothing in this class loads content into it.
     */
    public final WebView webView;
    private final View rootView;

    public LinearProgressWebBinding(View rootView, LinearLayout linearLayout, TextView textView,
                                    ProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
