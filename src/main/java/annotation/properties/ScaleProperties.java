package annotation.properties;

import app.measurement2.UnitConversion;

/**
 * Annotation properties with configurable scale.
 */
public interface ScaleProperties extends AnnotationProperties {

    /**
     * @return Default scale.
     */
    UnitConversion getDefaultScale();
}
