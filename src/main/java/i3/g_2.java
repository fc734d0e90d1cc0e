package i3;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * androidx {@link ContentInfoCompat}'s builder under the shortened names the app's R8-merged Java
 * dispatchers use: {@code b_2} is the builder ({@code a(uri)} sets the link URI), {@code a_2} the
 * form used from API 31 and {@code c_2} the compat form; both build through the library's builder,
 * which picks the platform or compat form itself.
 */
public final class g_2 {
    private g_2() {
    }

    public interface b_2 {
        void a(Uri linkUri);

        void setExtras(Bundle extras);

        ContentInfoCompat build();
    }

    public static class c_2 implements b_2 {
        private final ContentInfoCompat.Builder builder;

        public c_2(ClipData clip, int source) {
            builder = new ContentInfoCompat.Builder(clip, source);
        }

        @Override
        public void a(Uri linkUri) {
            builder.setLinkUri(linkUri);
        }

        @Override
        public void setExtras(Bundle extras) {
            builder.setExtras(extras);
        }

        @Override
        public ContentInfoCompat build() {
            return builder.build();
        }
    }

    public static class a_2 extends c_2 {
        public a_2(ClipData clip, int source) {
            super(clip, source);
        }
    }
}
