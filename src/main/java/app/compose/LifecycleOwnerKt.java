/*
 * Provides static helpers for the app's text, navigation, storage, drawing and lifecycle code.
 * Text ranges are packed into one long, with the start in the upper 32 bits and the end in the
 * lower 32 bits. Several helpers slice or clamp text around that packed selection. The only state
 * held here is the lazily built icon in cachedInfoIcon; the coroutine scope is stored in the
 * lifecycle's own atomic reference and shared with every other caller of the same lifecycle.
 * Instances act as a popup position provider that forwards to the window manager, and as a
 * heartbeat listener that ignores layout changes.
 */
package app.compose;

import graphics.BlendMode;
import graphics.CanvasWriter;
import graphics.PaintBrush;
import graphics.SolidBrush;
import graphics.TextShadow;

import app.activity.Attachment;
import app.activity.AttachmentVersion;
import app.activity.Prompt;
import app.connection.local.QueryPlaceholders;
import app.connections.model.Connection;
import app.connections.model.OrganizationConnection;
import app.connections.model.PersonConnection;
import app.deeplink.ChildLinkHandler;
import app.deeplink.ChildLinkUrl;
import app.dto.ViewBindingDelegates;
import app.feed.status.ActionState;
import app.heartbeat.HeartbeatListener;
import app.theme.FlowUtils;
import app.theme.MapUtils;
import app.util3.TextFieldValue;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.impl.WorkDatabase;

import font.FontWeight;

import drawing.NodeDrawer;

import androidx.appcompat.content.res.AppCompatResources;
import render.DrawCache;

import tuples.Pair2;

import collections.EmptyMap;

import templates.Templates;

import popup.PopupPositionProvider;

import identifiers.Identifier;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Ranges;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlin.NoWhenBranchMatchedException;

import model.value.ColorValues;
import model.value.ImageVector;
import model.value.PathBuilder;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import users.User;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import navigation.NavigationSink;

import intrinsics.Intrinsics;

import text.AnnotatedString;
import text.LayoutInfo;
import text.LayoutNode;
import text.TextRange;

import imaging.PixelSizeTransform;

import work.tag.WorkTagEntry;

/**
 * Instances carry no fields; the static helpers below are independent of the listener and provider
 * methods at the end of the class.
 */
public class LifecycleOwnerKt
    implements
    HeartbeatListener,
    PopupPositionProvider {

    /**
     * Packs the start and end indices into a single long value.
     */
    public static final long packTextRange(int i, int end) {

        // Negative indices are rejected, so a packed range is never a negative long and both
        // halves always read back as non-negative ints.
        if (i < 0) {
            throw new IllegalArgumentException("start cannot be negative. [start: " + i + ", end: " + end + ']');
        }

        if (end < 0) {
            throw new IllegalArgumentException("end cannot be negative. [start: " + i + ", end: " + end + ']');
        }

        int zero = TextRange.zero;
        // For example, start 3 and end 7 pack to 0x0000000300000007; the mask keeps the end's
        // sign-extended upper bits from overwriting the start half.
        return ((long) i) << 32 | end & 0xFFFFFFFFL;
    }

    /**
     * Stores the next value of the sequence under the key and returns the current one.
     */
    public static final int getAndIncrementSequence(
            final WorkDatabase db,
            final String key
    ) {
        // A missing preference reads as 0, so the first call for a key returns 0 and stores 1.
        Long l = db.preferenceDao().getLongValue(key);
        int endingSeq = l != null
                ? l.intValue()
                : 0;

        // reset the sequence id back 0 after it has reached its limit
        int seq = endingSeq != Integer.MAX_VALUE
                ? endingSeq + 1
                : 0;

        // The successor is stored before the old value is returned, so the caller gets the number
        // just consumed: a stored 41 returns 41 and leaves 42.
        db.preferenceDao().insertPreference(
                new WorkTagEntry(key, (long) seq)
        );

        return endingSeq;
    }

    /**
     * Links with an empty path or no segments are ignored. Every handler whose matches() accepts
     * the link opens it, in list order, so overlapping handlers all run rather than only the
     * first.
     */
    public static final void handleNavigation(
            final NavigationSink navigator,
            final List<ChildLinkHandler> children,
            final Activity source,
            final ChildLinkUrl deepLink
    ) {

        if (!deepLink.path.isEmpty() && !deepLink.segments.isEmpty()) {
            for (Object child : children) {
                if (((ChildLinkHandler) child).matches(deepLink)) {
                    ((ChildLinkHandler) child).open(navigator, source, deepLink);
                }
            }
        }
    }

    /**
     * Returns `true` if the [Prompt] can be signed and any version of the
     * [Attachment] has a signature configured.
     */
    public static final boolean hasAnyFlagSet(
            final Prompt prompt,
            final Attachment basePrompt
    ) {
        ActionState signState = prompt.sign;
        // A missing sign state counts as not signable, and in that case the version scan is
        // skipped entirely.
        boolean canSign = signState != null
                ? signState.canAct
                : (Boolean) false;

        if (canSign) {
            Iterable versions = (Iterable) basePrompt.versions;
            boolean any;
            // An empty collection answers false without creating an iterator; otherwise the scan
            // stops at the first version with a signature configured.
            if (versions instanceof Collection && ((Collection) versions).isEmpty()) {
                any = false;
            } else {
                Iterator iterator = versions.iterator();

                any = false;
                while (iterator.hasNext()) {
                    if (((AttachmentVersion) iterator.next()).isSignatureConfigured) {
                        any = true;
                        break;
                    }
                }
            }
            if (any) {
                return true;
            }
        }
        return false;
    }

    /**
     * Coerce this range to make sure that it is a valid range from `0..maxLength`,
     * which can be used safely with `CharSequence.subSequence()`.
     *
     * When coercing the start and end are coerced to the `0..maxLength` range. It
     * is allowed for the start to be larger than the end after coercion. This can
     * happen, for example when a text is cut to empty string.
     */
    public static final long coerceTextRange(long range, int maxLength) {
        boolean z = false;
        int zero = TextRange.zero;
        // The start comes from the upper 32 bits and the end from getEnd, and each is clamped on
        // its own. With maxLength 8, the range (5,12) becomes (5,8), and (10,12) becomes (8,8).
        int start = Ranges.coerceIn((int) (range >> 32), 0, maxLength);
        int end = Ranges.coerceIn(TextRange.getEnd(range), 0, maxLength);

        // If neither index moved, the original long is returned as is instead of being repacked;
        // for example, (3,4) with maxLength 8 comes back unchanged.
        z = start == (range >> 32)
                ? end == TextRange.getEnd(range)
                : false;

        return z
                ? range
                : packTextRange(start, end);
    }

    /**
     * Copies the content behind the source uri into the destination file.
     */
    public static final void copyUriToFile(
            final ContentResolver resolver,
            final Uri sourceUri,
            final File destinationFile
    ) throws IOException {

        // openInputStream can return null; that case is reported as FileNotFoundException carrying
        // the Uri path.
        final InputStream inputStream = resolver.openInputStream(sourceUri);

        if (inputStream != null) {
            // Resources close in reverse order, so the sink is flushed and closed before the
            // source and the raw stream. writeAll drains the source until it ends.
            try (InputStream stream = inputStream;
                 BufferedSource source = Okio.buffer(Okio.source(stream));
                 BufferedSink sink = Okio.buffer(Okio.sink(destinationFile))) {
                sink.writeAll(source);
            }
        } else {
            throw new FileNotFoundException(Templates.concat("Failed to open InputStream for Uri (", sourceUri.getPath(), ")"));
        }
    }

    /**
     * Draws every paragraph of the layout, moving the canvas down by each paragraph's height.
     */
    public static final void drawParagraphs(
            final LayoutInfo layout,
            final CanvasWriter canvas,
            final PaintBrush brush,
            float alpha,
            final TextShadow shadow,
            final DrawCache decoration
    ) {
        // Each paragraph is drawn at the current origin, and the canvas is then shifted down by
        // that paragraph's height so the next one starts below it. The canvas is left translated
        // by the total: heights 20 and 30 leave it 50 lower.
        ArrayList nodes = layout.nodes;
        int size = nodes.size();
        for (int i = 0; i < size; i++) {
            LayoutNode node = (LayoutNode) nodes.get(i);
            NodeDrawer.draw(node.paragraph, canvas, brush, alpha, shadow, decoration);
            canvas.translate(0.0f, node.paragraph.getHeight());
        }
    }

    /**
     * A person connection yields a one-entry map under "contactUserId". The value is null when
     * there is no user, no identifier, or a null UUID. An organization yields an empty map, and
     * any other Connection subtype throws NoWhenBranchMatchedException.
     */
    public static final Map<String, String> toExtrasMap(
            final Connection connection
    ) {

        Map<String, String> map;

        if (connection instanceof PersonConnection) {
            User hotBind = ((PersonConnection) connection).user;

            Identifier userId = hotBind != null
                    ? hotBind.identifier
                    : null;

            String idString = null;
            if (userId != null) {
                UUID uuid = (UUID) userId.value;
                if (uuid != null) {
                    idString = ViewBindingDelegates.toIdString(uuid);
                }
            }

            map = MapUtils.singletonPairMap(
                    new Pair2("contactUserId", idString)
            );
        } else if (connection instanceof OrganizationConnection) {
            map = EmptyMap.INSTANCE;
        } else throw new NoWhenBranchMatchedException();

        return (Map<String, String>) map;
    }

    public static final int fontStyleFlags(
            final FontWeight fontWeight,
            int style
    ) {
        // Only style value 1 is treated as italic; every other value is upright.
        boolean italic = style == 1;
        // Bold applies only when the weight is strictly above NORMAL. For example, NORMAL with
        // style 1 gives ITALIC, and a heavier weight with style 0 gives BOLD.
        boolean bold = fontWeight.compareTo(FontWeight.NORMAL) > 0;

        int flags;
        if (italic) {
            flags = bold
                    ? Typeface.BOLD_ITALIC
                    : Typeface.ITALIC;
        } else {
            flags = bold
                    ? Typeface.BOLD
                    : Typeface.NORMAL;
        }
        return flags;
    }

    /**
     * A null lookup is turned into IllegalStateException naming the id, so callers always receive
     * a non-null Drawable.
     */
    public static final Drawable getDrawableOrThrow(Context context, final int id) {
        final Drawable icon = AppCompatResources.getDrawable(context, id);

        if (icon == null) {
            throw new IllegalStateException(QueryPlaceholders.concat("Invalid resource ID: ", id));
        }
        return icon;
    }

    /**
     * The vector is built on the first call and stored in the static field; later calls return
     * that same instance.
     */
    public static final ImageVector getInfoIcon() {
        ImageVector outdated = LifecycleOwnerKt.cachedInfoIcon;
        if (outdated != null) {
            return outdated;
        }

        ImageVector.ImageVectorBuilder imageVector = new ImageVector.ImageVectorBuilder(
                "Outlined.Info"
        );

        int black = ColorValues.defaultColor;

        SolidBrush solidBrush = new SolidBrush(BlendMode.SRC_OVER);
        PathBuilder pathBuilder = new PathBuilder();

        // The first two subpaths are a 2x2 square at (11,7) and a 2x6 bar running from (11,11) to
        // (13,17).
        pathBuilder.moveTo(11.0f, 7.0f);
        pathBuilder.horizontalLineToRelative(2.0f);
        pathBuilder.verticalLineToRelative(2.0f);
        pathBuilder.horizontalLineToRelative(-2.0f);
        pathBuilder.close();

        pathBuilder.moveTo(11.0f, 11.0f);
        pathBuilder.horizontalLineToRelative(2.0f);
        pathBuilder.verticalLineToRelative(6.0f);
        pathBuilder.horizontalLineToRelative(-2.0f);
        pathBuilder.close();

        // This subpath is a circle of radius 10 around (12,12), starting at (12,2) and passing
        // through (2,12), (12,22) and (22,12).
        pathBuilder.moveTo(12.0f, 2.0f);
        pathBuilder.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
        pathBuilder.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
        pathBuilder.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
        pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
        pathBuilder.close();

        // This subpath is a circle of radius 8 around the same centre, traced from (12,20) through
        // (4,12), (12,4) and (20,12), the opposite direction to the outer circle.
        pathBuilder.moveTo(12.0f, 20.0f);
        pathBuilder.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f);
        pathBuilder.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f);
        pathBuilder.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f);
        pathBuilder.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f);
        pathBuilder.close();

        // All four subpaths go into a single path filled with one solid brush.
        ImageVector.ImageVectorBuilder.addPath(
            imageVector,
            pathBuilder.nodes,
            solidBrush
        );

        return LifecycleOwnerKt.cachedInfoIcon = imageVector.build();
    }

    /**
     * This stays null until getInfoIcon first runs; whatever it holds is what getInfoIcon returns.
     */
    public static ImageVector cachedInfoIcon;

    /**
     * Returns the lifecycle's coroutine scope, creating and registering it on first use.
     */
    public static final LifecycleCoroutineScopeImpl getOrCreateLifecycleScope(final LifecycleOwner owner) {
        final Lifecycle lifecycle = owner.getLifecycle();
        LifecycleCoroutineScopeImpl lifecycleScope;

        while (true) {
            // Fast path: a scope already stored in the lifecycle's reference is reused and
            // returned.
            lifecycleScope = (LifecycleCoroutineScopeImpl) lifecycle.getInternalScopeRef().get();
            if (lifecycleScope != null) {
                break;
            }
            // The candidate scope's context combines the FlowUtils dispatcher with the main
            // immediate dispatcher.
            LifecycleCoroutineScopeImpl newScope =
                new LifecycleCoroutineScopeImpl(
                    lifecycle, FlowUtils.getDispatcher().plus(MainDispatcherLoader.dispatcher.getImmediate())
                );

            AtomicReference scopeRef = lifecycle.getInternalScopeRef();
            boolean updated;
            //noinspection ConstantConditions
            while (true) {

                // Only one caller can install a scope into the empty reference. If another caller
                // got there first, this candidate is dropped without being launched, and the outer
                // loop re-reads and returns the winner's scope.
                if (!scopeRef.compareAndSet(null, newScope)) {
                    if (scopeRef.get() != null) {
                        updated = false;
                        break;
                    } else {
                        // scopeRef.get() returned null so that we have
                        // the correct condition for compareAndSet works.
                        // So keep trying CAS
                        continue;
                    }
                } else {
                    updated = true;
                }
                if (updated) {
                    // Only the scope that won the compare-and-set gets this coroutine, launched on
                    // the immediate main dispatcher, so each installed scope starts it once.
                    BuildersKt.launch(newScope, MainDispatcherLoader.dispatcher.getImmediate(), null,
                        new androidx.lifecycle.j_2(newScope, null), 2);

                    return newScope;
                } else
                    continue;
            }
        }
        return lifecycleScope;
    }

    public static final AnnotatedString selectedText(final TextFieldValue value) {

        // Using min and max handles backward selections: a selection of (7,3) yields characters 3
        // to 7, and a collapsed cursor yields an empty string.
        return value.annotatedString.subSequence(
                TextRange.getMin(value.selection),
                TextRange.getMax(value.selection)
        );
    }

    public static final AnnotatedString takeTextAfter(
            final TextFieldValue value,
            int numberOfCharacters
    ) {
        // The end is clamped to the text length. With length 10, a selection end of 8 and 5
        // requested characters, the slice is 8 to 10, which is two characters.
        return (value).annotatedString.subSequence(
                TextRange.getMax(value.selection),
                Math.min(
                        TextRange.getMax(value.selection) + numberOfCharacters,
                        (value).annotatedString.text.length()
                )
        );
    }

    /**
     * Returns a new AnnotatedString of up to [numberOfCharacters] characters before
     * the start of the selection.
     */
    public static final AnnotatedString takeTextBefore(
            final TextFieldValue value,
            int numberOfCharacters
    ) {
        // For example, a selection start of 2 with 5 requested characters gives max(0,-3) = 0, so
        // the slice is 0 to 2.
        return
            (value).annotatedString.subSequence(
                Math.max(
                    0,
                    TextRange.getMin(value.selection) - numberOfCharacters
                ),
                TextRange.getMin(value.selection));
    }

    public static final boolean isEmptyState(final PixelSizeTransform transform) {
        // The check is equality against the shared EMPTY instance.
        return Intrinsics.areEqual(transform, PixelSizeTransform.EMPTY);
    }

    public static final float lerp(float start, float stop, float fraction) {
        // A fraction of 0 gives start and 1 gives stop; 0.25 between 0 and 8 gives 2. The fraction
        // is not clamped, so values outside 0..1 extrapolate.
        return (1 - fraction) * start + fraction * stop;
    }

    /**
     * Layout change notifications are ignored.
     */
    @Override
    public void onLayoutChanged(final View composeView, int width, int height) {
    }

    @Override
    public void updatePopupLayout(
            final WindowManager windowManager,
            final View popupView,
            final WindowManager.LayoutParams layoutParams
    ) {
        // The new params are applied to the popup view already added to the window manager.
        windowManager.updateViewLayout(popupView, layoutParams);
    }

    @Override
    public void getVisibleFrame(final View composeView, final Rect outRect) {
        // outRect is filled with the visible display frame of the window that holds composeView.
        composeView.getWindowVisibleDisplayFrame(outRect);
    }
}
