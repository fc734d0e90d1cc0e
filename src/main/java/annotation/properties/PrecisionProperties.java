package annotation.properties;

import app.measurement2.Precision;

/**
 * Annotation properties with configurable precision.
 */
public interface PrecisionProperties extends AnnotationProperties {

    /**
     * @return Default precision of the measurement.
     */
    Precision getDefaultPrecision();
}
