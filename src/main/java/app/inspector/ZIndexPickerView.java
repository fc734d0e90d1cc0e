/*
 * Shows a labelled row of four buttons, each requesting one z-order move: to front, forward,
 * backward or to back. This view is the click listener for all four buttons. onClick maps the
 * clicked button to a ZOrderOperation and passes it to r0_2.q, along with this view and two fields
 * of the listener. ZIndexListener declares no methods, so the listener is cast to qz to reach
 * those fields.
 */
package app.inspector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotations.ZOrderOperation;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.ql_2;
import com.pspdfkit.internal.qz;
import com.pspdfkit.internal.r0_2;

import inspector.PropertyInspectorController;
import inspector.PropertyInspectorView;

/**
 * Detail view with buttons that change the z-order.
 */
@SuppressLint("ViewConstructor")
public final class ZIndexPickerView extends FrameLayout implements PropertyInspectorView, View.OnClickListener {

    /**
     * Declares no methods; onClick requires the instance passed in to be a qz, otherwise the cast
     * throws ClassCastException.
     */
    public interface ZIndexListener {}

    /**
     * onClick returns early when this is null.
     */
    @Nullable public final ZIndexListener listener;
    @NonNull public final ImageButton moveToFrontButton;
    @NonNull public final ImageButton moveForwardButton;
    @NonNull public final ImageButton moveBackwardButton;
    @NonNull public final ImageButton moveToBackButton;

    public ZIndexPickerView(
        @NonNull Context context,
        @NonNull String label,
        @NonNull ZIndexListener listener) {

        super(context);
        this.listener = listener;

        final ql_2 theme = ql_2.a(getContext());
        // Attached to this view, so root is this picker and the minimum height applies to the
        // whole row.
        final View root = View.inflate(getContext(), R.layout.pspdf__view_inspector_z_index_picker, this);

        root.setMinimumHeight(theme.c());

        final TextView labelView = findViewById(R.id.pspdf__label);

        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.f());
        labelView.setTextColor(theme.e());
        labelView.setText(label);

        moveToFrontButton = findViewById(R.id.pspdf__move_to_front);
        moveToFrontButton.setOnClickListener(this);

        moveForwardButton = findViewById(R.id.pspdf__move_forward);
        moveForwardButton.setOnClickListener(this);

        moveBackwardButton = findViewById(R.id.pspdf__move_backward);
        moveBackwardButton.setOnClickListener(this);

        moveToBackButton = findViewById(R.id.pspdf__move_to_back);
        moveToBackButton.setOnClickListener(this);
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public void bindController(@NonNull PropertyInspectorController controller) {}

    @Override
    public void unbindController() {}

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onClick(View v) {
        // With no listener, every click is ignored.
        if (listener == null) { return; }
        // View equality here is identity, so only one of the four buttons matches; any other view
        // falls through every branch and does nothing. Example: tapping the move forward button
        // fails the first test, matches the second and sends MOVE_FORWARD.
        if (moveToFrontButton.equals(v)) {
            final qz handler = (qz) listener;
            // The handler's b and c fields pass through unchanged, together with this view and the
            // chosen operation.
            r0_2.q(handler.b, handler.c, this, ZOrderOperation.MOVE_TO_FRONT);
        } else if (moveForwardButton.equals(v)) {
            final qz handler = (qz) listener;
            r0_2.q(handler.b, handler.c, this, ZOrderOperation.MOVE_FORWARD);
        } else if (moveBackwardButton.equals(v)) {
            final qz handler = (qz) listener;
            r0_2.q(handler.b, handler.c, this, ZOrderOperation.MOVE_BACKWARD);
        } else if (moveToBackButton.equals(v)) {
            final qz handler = (qz) listener;
            r0_2.q(handler.b, handler.c, this, ZOrderOperation.MOVE_TO_BACK);
        }
    }
}
