/*
 * Holds content committed by an input method (content URI, its description and an optional link
 * URI) behind one interface, and picks the backing at construction: the platform InputContentInfo
 * on API 25 and later, plain stored fields below that. Callers read through impl, and only the API
 * 25 backing gives requestPermission and unwrap real work.
 */
package app.dispatch;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentCompat {
    public final InputContentInfoImpl impl;

    public InputContentCompat(InputContentInfoImpl impl) {
        this.impl = impl;
    }

    public InputContentCompat(Uri uri, ClipDescription description, Uri linkUri) {
        InputContentInfoImpl impl;
        if (Build.VERSION.SDK_INT >= 25) {
            impl = new InputContentInfoApi25(uri, description, linkUri);
        } else {
            impl = new InputContentInfoLegacy(uri, description, linkUri);
        }
        this.impl = impl;
    }

    /**
     * Pre-API-25 backing that returns the values as given; requestPermission does nothing and
     * unwrap returns null because there is no platform object.
     */
    public static final class InputContentInfoLegacy implements InputContentInfoImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public InputContentInfoLegacy(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.contentUri = uri;
            this.description = clipDescription;
            this.linkUri = uri2;
        }

        @Override
        public Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public Uri getLinkUri() {
            return this.linkUri;
        }

        @Override
        public void requestPermission() {
        }

        @Override
        public Object unwrap() {
            return null;
        }
    }

    public static final class InputContentInfoApi25 implements InputContentInfoImpl {
        public final InputContentInfo info;

        /**
         * Casts its argument, so anything other than an InputContentInfo throws
         * ClassCastException; this lets an existing platform object be wrapped.
         */
        public InputContentInfoApi25(Object inputContentInfo) {
            this.info = (InputContentInfo) inputContentInfo;
        }

        public InputContentInfoApi25(Uri uri, ClipDescription description, Uri linkUri) {
            this.info = new InputContentInfo(uri, description, linkUri);
        }

        @Override
        public Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public void requestPermission() {
            // Delegates to the platform call, which requests temporary permission to read the
            // content URI.
            this.info.requestPermission();
        }

        @Override
        public Object unwrap() {
            return this.info;
        }
    }

    public interface InputContentInfoImpl {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        void requestPermission();

        /**
         * Yields the platform InputContentInfo on the API 25 backing and null on the legacy one.
         */
        Object unwrap();
    }
}
