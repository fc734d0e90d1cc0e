/*
 * Renders a themed sample text whose color, alpha, size, fill and typeface mirror the current
 * annotation creation settings. bindController passes the controller's fragment and the shared
 * matrix to rl_2, refreshes the sample and registers for settings changes. unbindController
 * unregisters, and each settings change calls updateSample again. The text size goes through mr_2
 * with the matrix before it is applied in pixels.
 */
package app.inspector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.mr_2;
import com.pspdfkit.internal.ql_2;
import com.pspdfkit.internal.rg_2;
import com.pspdfkit.internal.rl_2;

import creation.AnnotationCreationController;
import fonts.Font;
import inspector.PropertyInspectorController;
import inspector.PropertyInspectorView;
import managers.AnnotationManager;

/**
 * Listens for settings changes only between bindController and unbindController, so the two calls
 * must be paired.
 */
@SuppressLint("ViewConstructor")
public final class TextSampleView extends FrameLayout
    implements PropertyInspectorView, AnnotationManager.OnAnnotationCreationModeSettingsChangeListener {
    @NonNull public final AnnotationCreationController creationController;
    @NonNull public final TextView sampleView;
    /**
     * Shared by bindController, which passes it to rl_2, and updateSample, which passes it to
     * mr_2; until then it is the identity matrix.
     */
    @NonNull public final Matrix matrix = new Matrix();

    public TextSampleView(@NonNull Context context, @NonNull AnnotationCreationController creationController) {
        super(context);
        hl_2.a(creationController, "annotationCreationController");

        this.creationController = creationController;

        final ql_2 theme = ql_2.a(context);

        final int margins = theme.b();
        final int verticalPadding = theme.g();
        // The theme gives the same margin on both sides and the same vertical padding at top and
        // bottom.
        setPadding(margins, verticalPadding, margins, verticalPadding);

        sampleView = new TextView(context);
        sampleView.setIncludeFontPadding(false);
        sampleView.setSingleLine(false);
        sampleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // The initial typeface comes from rg_2 before any controller is bound; updateSample later
        // replaces it with the controller's font.
        sampleView.setTypeface(((Font) rg_2.t().a().d()).typeface);
        sampleView.setHeight(theme.d());
        sampleView.setText(R.string.pspdf__sample);

        addView(sampleView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void updateSample() {
        sampleView.setTextColor(creationController.getColor());
        sampleView.setAlpha(creationController.getAlpha());
        // The controller's text size is converted through mr_2 with the matrix, and the result is
        // applied as a raw pixel size.
        sampleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            mr_2.a(creationController.getTextSize(), matrix));
        sampleView.setBackgroundColor(creationController.getFillColor());
        sampleView.setTypeface(creationController.getFont().typeface);
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public void bindController(@NonNull PropertyInspectorController controller) {
        // Runs before updateSample so the text size is converted with the matrix as rl_2 left it.
        rl_2.a(creationController.getFragment(), matrix);
        updateSample();
        creationController.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public void unbindController() {
        creationController.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        // Max and min height are 0, while the suggested height follows the measurement.
        return 0;
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller) {
        // The controller argument is ignored; all values are read again from the
        // creationController field.
        updateSample();
    }
}
