package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import r4.a_2;

/**
 * Holds an inner linear layout, a text view, a progress bar and a web view.
 */
public final class LinearProgressWebBinding implements a_2 {
    public final LinearLayout linearLayout;
    public final TextView textView;
    public final ProgressBar progressBar;
    public final WebView webView;

    /**
     * The root view is accepted but never stored.
     */
    public LinearProgressWebBinding(View rootView, LinearLayout linearLayout, TextView textView,
                                    ProgressBar progressBar, WebView webView) {
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
