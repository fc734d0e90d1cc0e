/*
 * Listens for annotation property changes and, on any change, reads the provider's current
 * measurement value and pushes it into the inspector view.
 */
package app.inspector;

import annotations.Annotation;

import com.pspdfkit.internal.qi_2;

public final class MeasurementListener implements qi_2 {
    public final MeasurementInspectorView inspector;

    public MeasurementListener(MeasurementInspectorView inspector) {
        this.inspector = inspector;
    }

    @Override public final void onAnnotationPropertyChange(Annotation annotation, int i, Object previous, Object current) {
        inspector.setMeasurementValue(inspector.measurementProvider.getMeasurementValue());
    }
}
