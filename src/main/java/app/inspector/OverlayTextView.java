/*
 * Shows a padded, multi-line TextView that previews the overlay text of an annotation creation
 * controller, styled with the controller's color, alpha, text size, fill color and font.
 * bindController first passes textMatrix to rl_2.a, then renders once, then subscribes to settings
 * changes so that each later change renders again. unbindController removes that subscription, so
 * bind and unbind calls must pair up. The inspector height queries return 0 for both the minimum
 * and the maximum, and the last measured height as the suggested height.
 */
package app.inspector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import annotationcreation.AnnotationCreationController;
import annotationediting.AnnotationEditingController;
import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.hs_2;
import com.pspdfkit.internal.mr_2;
import com.pspdfkit.internal.ql_2;
import com.pspdfkit.internal.rg_2;
import com.pspdfkit.internal.rl_2;
import fonts.FontStyle;
import inspector.InspectorController;
import inspector.InspectorView;

@SuppressLint("ViewConstructor")
public final class OverlayTextView extends FrameLayout
        implements InspectorView, AnnotationEditingController.AnnotationCreationModeSettingsListener {

    public static final int DEFAULT_OFFSET;
    public final Matrix textMatrix = new Matrix();
    public final AnnotationCreationController controller;
    public final TextView textView;

    static {
        DEFAULT_OFFSET = 0;
    }

    public OverlayTextView(Context context, AnnotationCreationController annotationCreationPresenter) {
        super(context);
        hl_2.a(annotationCreationPresenter, "annotationCreationController");
        this.controller = annotationCreationPresenter;

        // One metrics object supplies the horizontal padding, the vertical padding and the fixed
        // text height set below.
        ql_2 maxWidthBalanced = ql_2.a(context);
        final int padding = maxWidthBalanced.b();
        final int vPadding = maxWidthBalanced.g();
        setPadding(padding, vPadding, padding, vPadding);


        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(false);
        // This typeface applies only until updateText runs, which replaces it with the
        // controller's font.
        textView.setTypeface(((FontStyle) rg_2.t().a().d()).typeface);
        textView.setHeight(maxWidthBalanced.d());
        addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        hs_2.a(this, new com.pspdfkit.internal.ui.k_2(3, this));
    }

    @Override
    public void bindController(InspectorController parent) {
        // textMatrix is handed over here, before updateText reads it in its text-size step.
        rl_2.a(controller.getFragment(), textMatrix);
        updateText();
        // The listener is added after the first render, so later settings changes re-render
        // through onAnnotationCreationModeSettingsChange.
        controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public void unbindController() {
        controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(AnnotationCreationController controller) {
        updateText();
    }

    public void updateText() {
        final AnnotationCreationController c = controller;
        final boolean repeatText = c.getRepeatOverlayText();
        // Empty text is shown as it is, because repeating it would never lengthen the builder, and
        // the loop below would never end.
        if (!repeatText || TextUtils.isEmpty(c.getOverlayText())) {
            textView.setText(c.getOverlayText());
        } else {
            // Repeat the overlay text until it is long enough to fill the view.
            final StringBuilder text = new StringBuilder();
            // Width and height are measured in character cells. For example, a 300 px by 60 px
            // view with 20 px text gives 15 × 3 × 5 = 225, so the text is appended until its
            // length passes 225. Before layout both sizes are 0, the target is 0, and the text is
            // appended once.
            final float barWidthInCharacters = textView.getWidth() / textView.getTextSize();
            final float barHeightInCharacters = textView.getHeight() / textView.getTextSize();
            final int lines = 5;
            final int minTextLength = (int) (barHeightInCharacters * barWidthInCharacters * lines);
            while (text.length() <= minTextLength) {
                text.append(c.getOverlayText());
            }

            textView.setText(text.toString());
        }
        // These styling steps run after both branches, so a plain text and a repeated text get the
        // same look.
        textView.setTextColor(c.getColor());
        textView.setAlpha(c.getAlpha());
        // The size is given in raw pixels, after mr_2.a has combined the controller's text size
        // with textMatrix.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mr_2.a(c.getTextSize(), textMatrix));
        textView.setBackgroundColor(c.getFillColor());
        textView.setTypeface(c.getFont().typeface);
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return 0;
    }

    @Override
    public int getSuggestedHeight() {
        // Returns 0 until the view has been measured once.
        return getMeasuredHeight();
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onHidden() {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return false;
    }
}
