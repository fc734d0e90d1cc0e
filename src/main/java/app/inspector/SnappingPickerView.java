/*
 * Shows a labelled switch that turns snapping on or off and keeps the snappingEnabled flag in step
 * with it. setSnappingEnabled is the single setter: it stores the flag, updates the switch and
 * tells the listener. The listener is stored before the constructor calls that setter, so it hears
 * the default value once during construction. All three height methods return the measured height,
 * so the row reports a single fixed size.
 */
package app.inspector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.ql_2;
import com.pspdfkit.ui.LocalizedSwitch;

import listeners.CheckedChangeDispatcher;
import propertyinspector.PropertyInspectorController;
import propertyinspector.PropertyInspectorView;

@SuppressLint("ViewConstructor")
public final class SnappingPickerView extends FrameLayout implements PropertyInspectorView {
    public boolean snappingEnabled;
    public final SnappingChangeListener listener;
    public LocalizedSwitch switchView;

    public interface SnappingChangeListener {
        void onSnappingChanged(boolean enabled);
    }

    public SnappingPickerView(Context context, String label, boolean defaultValue, SnappingChangeListener listener) {
        super(context);
        hl_2.a((Object) label, "label");
        hl_2.a(Boolean.valueOf(defaultValue), "defaultValue");
        this.listener = listener;
        this.snappingEnabled = defaultValue;
        ql_2 styles = ql_2.a(getContext());
        // Inflated without a parent, so layout params are supplied when the view is added below:
        // full width, with the height wrapping its content.
        View pickerView = View.inflate(getContext(), R.layout.pspdf__view_inspector_snapping_picker, null);
        pickerView.setMinimumHeight(styles.c());
        TextView textView = (TextView) pickerView.findViewById(R.id.pspdf__label);
        textView.setText(label);
        textView.setTextColor(styles.e());
        textView.setTextSize(0, styles.f());
        LocalizedSwitch localizedSwitch = (LocalizedSwitch) pickerView.findViewById(R.id.pspdf__snapping_switch);
        this.switchView = localizedSwitch;
        localizedSwitch.setOnCheckedChangeListener(new CheckedChangeDispatcher(4, this));
        addView(pickerView, new FrameLayout.LayoutParams(-1, -2));
        setSnappingEnabled(this.snappingEnabled);
    }

    public void setSnappingEnabled(boolean snappingEnabled) {
        this.snappingEnabled = snappingEnabled;
        // setChecked fires the switch's change listener only when the checked state actually
        // changes, so setting the value the switch already shows does not go through the
        // dispatcher.
        this.switchView.setChecked(snappingEnabled);
        SnappingChangeListener snappingChangeListener = this.listener;
        // The listener may be null. The call is made even when the value is unchanged, so every
        // call to this method produces one notification.
        if (snappingChangeListener != null) {
            snappingChangeListener.onSnappingChanged(snappingEnabled);
        }
    }

    @Override // PropertyInspectorView
    public View getView() {
        return this;
    }

    @Override // PropertyInspectorView
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override // PropertyInspectorView
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override // PropertyInspectorView
    public int getPropertyInspectorMinHeight() {
        return getMeasuredHeight();
    }

    @Override // PropertyInspectorView
    public final boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override // PropertyInspectorView
    public final void bindController(PropertyInspectorController controller) {
    }

    @Override // PropertyInspectorView
    public final void unbindController() {
    }

    @Override // PropertyInspectorView
    public final void onShown() {
    }

    @Override // PropertyInspectorView
    public final void onHidden() {
    }
}
