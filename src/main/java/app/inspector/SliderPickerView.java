/*
 * Shows a labelled integer slider with a unit text field and keeps both in step with one current
 * value. The seek bar counts from 0, so its range is max - min and every value is shifted by min.
 * applyValue is the shared path for setting a value: it updates both widgets and, for user
 * changes, clamps the value and notifies the listener. When the view leaves the window, the text
 * field's value is pushed back through setValue.
 */
package app.inspector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivotor.android.getbusy.R;
import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.ql_2;
import com.pspdfkit.ui.editor.UnitSelectionEditText;
import com.pspdfkit.ui.u0_2;

import propertyinspector.PropertyInspectorController;
import propertyinspector.PropertyInspectorView;

@SuppressLint("ViewConstructor")
public final class SliderPickerView extends FrameLayout implements PropertyInspectorView {
    public final int maxValue;
    public final int minValue;
    public ValueChangeListener listener;

    public UnitSelectionEditText unitEditText;
    public TextView labelView;
    public SeekBar seekBar;
    /**
     * Starts at Integer.MIN_VALUE so that the first applyValue call, from the constructor, passes
     * the change check. It stores the value as passed in, before any clamping.
     */
    public int currentValue = Integer.MIN_VALUE;

    public interface ValueChangeListener {
        void onValueChanged(SliderPickerView sliderPickerView, int value);
    }

    public SliderPickerView(Context context, String label, String unitLabel, int min, int max, int value, ValueChangeListener listener) {
        super(context);
        hl_2.a((Object) label, "label");
        hl_2.a((Object) unitLabel, "unitLabel");
        this.minValue = min;
        this.maxValue = max;
        ql_2 styles = ql_2.a(getContext());
        View.inflate(getContext(), R.layout.pspdf__view_inspector_slider_picker, this).setMinimumHeight(styles.c());
        this.labelView = (TextView) findViewById(R.id.pspdf__sliderLabel);
        this.seekBar = (SeekBar) findViewById(R.id.pspdf__sliderSeekBar);
        UnitSelectionEditText editText = (UnitSelectionEditText) findViewById(R.id.pspdf__sliderUnitEditText);
        this.unitEditText = editText;
        editText.b(unitLabel, value, min, max, new u0_2(this));
        this.labelView.setTextColor(styles.e());
        this.labelView.setTextSize(0, styles.f());
        this.unitEditText.setTextColor(styles.e());
        this.unitEditText.setTextSize(0, styles.f());
        this.labelView.setText(label);
        // For example, min 1 and max 100 give a seek bar max of 99, and a value of 25 shows as
        // progress 24.
        this.seekBar.setMax(max - min);
        this.seekBar.setOnSeekBarChangeListener(new SliderSeekBarListener(this));
        // The listener is assigned only after this call, and notifyListener is false, so
        // construction never reports a value.
        applyValue(value, false);
        this.listener = listener;
    }

    public final void applyValue(int value, boolean notifyListener) {
        // A repeated value is dropped. Because the unclamped input is stored, setValue(150) with
        // max 100 reports 100 once, and a second setValue(150) does nothing.
        if (this.currentValue != value) {
            this.currentValue = value;
            int newValue = value;
            // Values set by the user are clamped to the slider range.
            if (notifyListener) {
                newValue = Math.max(this.minValue, Math.min(value, this.maxValue));
            }
            // Without notifyListener no clamping happens, so callers must pass a value between min
            // and max themselves.
            this.seekBar.setProgress(newValue - this.minValue);
            this.unitEditText.setTextToFormat(newValue);
            ValueChangeListener valueChangeListener = this.listener;
            if (valueChangeListener != null && notifyListener) {
                valueChangeListener.onValueChanged(this, newValue);
            }
        }
    }

    public void setValue(int value) {
        applyValue(value, true);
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
        return 0;
    }

    @Override // PropertyInspectorView
    public int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override // PropertyInspectorView
    public final boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Commits whatever the unit field holds when the view is detached. The value is clamped
        // and reported like a user change unless it equals currentValue.
        setValue(this.unitEditText.getValue());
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
