/*
 * Full-screen activity that shows one media item taken from its launch intent. onCreate only reads
 * the intent extras and finds the root layout and the progress bar. The media view itself is built
 * in onStart and is chosen by the ordinal of the media type. Ordinal 3 gets a web view, and so
 * does ordinal 1, but only when video playback is enabled. Ordinal 2 gets an asset media view
 * whose adapter is filled from JSON, and any other ordinal finishes the activity. The built view
 * is kept in f, which stops later onStart calls from building it again, and onDestroy tears it
 * down.
 */
package com.pspdfkit.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.a8_2;
import com.pspdfkit.internal.zr_2;
import com.pspdfkit.utils.PdfLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

import util.PageSizes;

import media.AssetMediaView;
import media.MediaUri;
import media.MediaViewListener;
import media.WebMediaView;

/**
 * An activity that shows the media given in its intent inside the media dialog layout.
 */
public final class p0_2 extends Activity implements MediaViewListener {

    /**
     * Root of the inflated layout; the media view is inserted into it as its first child.
     */
    public RelativeLayout d;

    /**
     * Media view built in onStart; it is null until then and is cleared again in onDestroy.
     */
    public ViewGroup f;

    /**
     * Media to show, read from the intent in onCreate; onStart reads its type and its url.
     */
    public MediaUri b;

    /**
     * Whether video playback is allowed; false when the intent carries no such extra.
     */
    public boolean c = false;

    /**
     * Loading indicator, hidden once the asset items have been parsed.
     */
    public ProgressBar e;

    @Override
    @SuppressLint("PrivateResource")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pspdf__media_dialog);

        b = (MediaUri) getIntent().getParcelableExtra("PSPDFKit.MediaURI");
        c = getIntent().getBooleanExtra("PSPDFKit.VideoPlaybackEnabled", false);
        d = (RelativeLayout) findViewById(R.id.pspdf__media_dialog_root);
        e = (ProgressBar)findViewById(R.id.pspdf__loading_progress);
    }

    @Override
    public final void onDestroy() {
        // Only the web view gets an explicit destroy; the asset view is released only through the
        // reference being cleared below.
        if (f instanceof WebMediaView) {
            ((WebMediaView) f).destroy();
        }
        f = null;
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart runs again each time the activity returns to the foreground, so an existing view
        // is kept instead of being created twice.
        if (f != null) {
            return;
        }

        // Cases follow the ordinal of the media type.
        switch (PageSizes.ordinal(b.type)) {
            case 1:
                // With playback disabled, ordinal 1 closes the activity without showing anything.
                if (!c) {
                    finish();
                    return;
                }
                // Falls through to the web view when video playback is enabled.
            case 3:
                // Any Throwable while the web view is created or loaded is logged and closes the
                // activity, leaving f null.
                try {
                    WebMediaView webMediaView = new WebMediaView(this);
                    String url = b.url;
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = a8_2.a("http://", url);
                    }
                    webMediaView.loadUrl(url);
                    webMediaView.setMediaViewListener(this);
                    f = webMediaView;
                } catch (Throwable throwable) {
                    PdfLog.w("PSPDFKit.ActionResolver", throwable, "Can't initialize WebView for media display.");
                    finish();
                    return;
                }

                break;
            case 2: {
                AssetMediaView assetMediaView = new AssetMediaView(this);
                // The activity registers itself as the listener, which is why the listener casts
                // to p0_2 below hold.
                assetMediaView.setMediaViewListener(this);
                String url = b.url;
                InputStream stream = null;
                try {
                    // A url such as localhost/clips/list.json opens the app asset clips/list.json;
                    // replace drops every occurrence of the prefix, not only the leading one.
                    if (url.startsWith("localhost/")) {
                        String assetName = url.replace("localhost/", "");
                        stream = assetMediaView.context.getAssets().open(assetName);
                    } else if (url.startsWith("file://")) {
                        String path = Uri.parse(url).getPath();
                        if (path != null) {
                            stream = new FileInputStream(new File(path));
                        }
                    }
                    if (stream != null) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(stream,
                                StandardCharsets.UTF_8));
                        StringBuilder builder = new StringBuilder();
                        // Lines are joined without separators, so the JSON text reaches the parser
                        // as one line.
                        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                            builder.append(line);
                        }
                        reader.close();
                        // parseItems may throw JSONException, which the catch below handles by
                        // closing the activity.
                        assetMediaView.setAdapter(assetMediaView.new MediaAdapter(AssetMediaView.parseItems(builder.toString())));
                        MediaViewListener listener = assetMediaView.listener;
                        if (listener != null) {
                            ((p0_2) listener).e.setVisibility(View.GONE);
                        }
                    } else {
                        // Neither prefix matched, or the file url had no path, so there is nothing
                        // to show.
                        MediaViewListener listener = assetMediaView.listener;
                        if (listener != null) {
                            ((p0_2) listener).finish();
                        }
                    }
                } catch (IOException | JSONException exception) {
                    MediaViewListener listener = assetMediaView.listener;
                    if (listener != null) {
                        ((p0_2) listener).finish();
                    }
                } finally {
                    // Runs after success and failure alike, handing the stream, which may still be
                    // null, to zr_2.a.
                    zr_2.a(stream);
                }
                f = assetMediaView;
                break;
            }
            default:
                finish();
                return;
        }

        if (f != null) {
            f.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Index 0 puts the media view first among the root's children, so it is drawn beneath
            // the views already declared in the layout.
            d.addView(f, 0);
        }
    }

    /**
     * Closes this activity.
     */
    public final void a() {
        finish();
    }
}
