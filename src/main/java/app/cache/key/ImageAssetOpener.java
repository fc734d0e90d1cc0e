package app.cache.key;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

/**
 * Utility for opening image assets via the {@link ContentResolver}. All assets
 * are requested with a MIME type of image/*.
 */
public final class ImageAssetOpener {
    /**
     * The MIME type for image assets.
     */
    private static final String ASSET_MIME_TYPE = "image/*";

    /**
     * Returns an asset file descriptor for the given image.
     *
     * @param resolver the content resolver to use to open the asset.
     * @param assetUri the URI of the asset to open.
     * @param options extra options passed on to the content provider.
     * @return an asset file descriptor for the given asset.
     * @throws FileNotFoundException if the asset cannot be found.
     */
    public static AssetFileDescriptor openImageAsset(final ContentResolver resolver,
            final Uri assetUri, final Bundle options) throws FileNotFoundException {
        // The final null is the cancellation signal, so the open cannot be cancelled. Providers
        // that cannot supply any image type for the URI fail here rather than returning a
        // non-image stream.
        return resolver.openTypedAssetFile(assetUri, ASSET_MIME_TYPE, options, null);
    }
}
