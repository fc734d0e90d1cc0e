/*
 * Prepares decode options and error results for image requests. The first constructor stores an
 * image loader and a memory-pressure listener and picks a size condition from the SDK level and
 * SystemFlags.ENABLED. createOptions later casts these fields back to read the listener's
 * connected flag and to ask the condition about the target size. It also decides the bitmap
 * config, parallelism, RGB565 allowance and sample size, while createErrorResult picks the
 * drawable for a failure.
 */
package imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import coil.request.NullRequestDataException;

import collections.CollectionUtils;

import app.util2.ImageLoader;

import request.ErrorResult;
import request.ImageOptions;
import request.ImageRequest;

import kotlin.jvm.internal.Intrinsics;

import size.Dimension;
import size.PixelSizeTransform;

import app.system.ConstantCondition;
import system.DrawableResolver;
import app.system.MemoryPressureListener;
import app.system.ResourceLimitCondition;
import app.system.StatusColor;
import system.SupportedConfigs;
import system.SystemFlags;

import app.drawable.callback.DrawableCallback;
import target.ViewDrawableCallback;

public final class ImageRequestHelper {
    public final Object requestTarget;
    public final Object requestOptionsSource;
    public final Object cachePolicy;

    public ImageRequestHelper(ImageLoader imageLoader, MemoryPressureListener listener) {
        this.requestTarget = imageLoader;
        this.requestOptionsSource = listener;
        // Picks the size condition once per instance. Below SDK 26, or when SystemFlags.ENABLED is
        // set, it is a ConstantCondition built with false. On SDK 26 or 27 it is a
        // ResourceLimitCondition, and above 27 a ConstantCondition built with true, so SDK 30 with
        // the flag off takes the true constant.
        int sdkInt = Build.VERSION.SDK_INT;
        boolean enabled = SystemFlags.ENABLED;
        StatusColor statusCondition;
        if (sdkInt >= 26 && !enabled) {
            if (sdkInt != 26 && sdkInt != 27) {
                statusCondition = new ConstantCondition(true);
            } else {
                statusCondition = new ResourceLimitCondition();
            }
        } else {
            statusCondition = new ConstantCondition(false);
        }
        this.cachePolicy = statusCondition;
    }

    public ImageOptions createOptions(ImageRequest imageRequest,
                                      PixelSizeTransform pixelSize) {
        // Keeps the requested config only if all three checks pass: there are no transformations
        // or the config is in SupportedConfigs.CONFIGS, isConfigAllowed accepts it, and the stored
        // condition accepts the size. Otherwise decoding falls back to ARGB_8888.
        boolean fitsHardwareConfig = (imageRequest.transformations.isEmpty() || CollectionUtils.contains(
                SupportedConfigs.CONFIGS, imageRequest.config
        )) && isConfigAllowed(imageRequest, imageRequest.config) && ((StatusColor) this.cachePolicy).accepts(pixelSize);

        Bitmap.Config config;
        if (fitsHardwareConfig) {
            config = imageRequest.config;
        } else {
            config = Bitmap.Config.ARGB_8888;
        }

        int coroutinesPerRequest;
        // Uses the request's maxParallelism only while the memory-pressure listener reports
        // connected; otherwise it uses a fixed 4.
        if (((MemoryPressureListener) this.requestOptionsSource).connected) {
            coroutinesPerRequest = imageRequest.maxParallelism;
        } else {
            coroutinesPerRequest = 4;
        }

        // RGB565 stays allowed only when requested, with no transformations and a config other
        // than ALPHA_8; a fallback to ARGB_8888 does not block it.
        boolean allowRgb565 = imageRequest.allowRgb565 && imageRequest.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8;
        // The request's sample size applies only when both width and height are concrete. If
        // either one is Dimension.Original, a fixed 2 is used instead.
        int sampleSize = !Intrinsics.areEqual(pixelSize.width, Dimension.Original.INSTANCE) && !Intrinsics.areEqual(pixelSize.height, Dimension.Original.INSTANCE) ? imageRequest.sampleSize : 2;
        return new ImageOptions(
                imageRequest.context,
                config,
                imageRequest.colorSpace,
                pixelSize,
                sampleSize,
                DrawableResolver.resolveScale(imageRequest),
                allowRgb565,
                imageRequest.diskCacheEnabled,
                imageRequest.memoryCacheEnabled,
                imageRequest.networkCachePolicy,
                imageRequest.diskCachePolicy,
                imageRequest.fallbackAllowed,
                imageRequest.retryCount,
                imageRequest.timeout,
                coroutinesPerRequest
        );
    }

    /**
     * Returns true for any config other than HARDWARE and for any config below SDK 26. HARDWARE is
     * refused when the request disallows it, or when the target is a view attached to a window but
     * not hardware-accelerated; targets of other types pass.
     */
    public static boolean isConfigAllowed(ImageRequest imageRequest, Bitmap.Config config) {
        boolean checkHardwareRendering;
        if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE) {
            checkHardwareRendering = true;
        } else {
            checkHardwareRendering = false;
        }
        if (!checkHardwareRendering) {
            return true;
        }

        if (!imageRequest.allowHardware) {
            return false;
        }

        DrawableCallback drawableCallback = imageRequest.target;
        if (drawableCallback instanceof ViewDrawableCallback) {
            ViewDrawableCallback viewDrawableCallback = (ViewDrawableCallback) drawableCallback;
            View view = viewDrawableCallback.getView();
            boolean isHardwareRendering;
            // A view that is not attached is not rejected, because the acceleration check only
            // counts once the view is attached.
            if (view.isAttachedToWindow() && !view.isHardwareAccelerated()) {
                isHardwareRendering = true;
            } else {
                isHardwareRendering = false;
            }
            return !isHardwareRendering;
        }
        return true;
    }

    public static ErrorResult createErrorResult(ImageRequest imageRequest, Throwable throwable) {
        Drawable drawable;
        // A NullRequestDataException shows the placeholder and falls back to the error drawable
        // only when no placeholder resolves; any other failure goes straight to the error
        // drawable.
        if (throwable instanceof NullRequestDataException) {
            drawable = DrawableResolver.resolveDrawable(
                    imageRequest,
                    imageRequest.placeholderWidth,
                    imageRequest.placeholderHeight,
                    imageRequest.defaults.placeholder
            );
            if (drawable == null) {
                drawable = DrawableResolver.resolveDrawable(
                        imageRequest,
                        imageRequest.errorWidth,
                        imageRequest.errorHeight,
                        imageRequest.defaults.error
                );
            }
        } else {
            drawable = DrawableResolver.resolveDrawable(
                    imageRequest,
                    imageRequest.errorWidth,
                    imageRequest.errorHeight,
                    imageRequest.defaults.error
            );
        }

        // The drawable is passed on as resolved, so it is null when the error drawable fails to
        // resolve as well.
        return new ErrorResult(
                drawable,
                imageRequest,
                throwable
        );
    }

    // The same three fields also hold a pager, its helper and its RecyclerView.
    public ImageRequestHelper(ViewPager2 viewPager, androidx.viewpager2.widget.c_2 pagerHelper, RecyclerView recyclerView) {
        this.requestTarget = viewPager;
        this.requestOptionsSource = pagerHelper;
        this.cachePolicy = recyclerView;
    }
}
