package annotation.properties;

/**
 * Annotation properties with configurable thickness.
 */
public interface ThicknessProperties extends AnnotationProperties {

    /**
     * @return Default thickness value for this annotation.
     */
    float getDefaultThickness();

    /**
     * @return Minimum thickness for this annotation.
     */
    float getMinThickness();

    /**
     * @return Maximum thickness for this annotation.
     */
    float getMaxThickness();

    /**
     * Only the default thickness can be set. Nothing here checks that it lies between minimum and
     * maximum.
     */
    interface ThicknessPropertiesBuilder<T> extends AnnotationPropertiesBuilder<T> {

        /**
         * Sets the default thickness for this annotation.
         *
         * @param defaultThickness Default thickness value.
         */
        T setDefaultThickness(float defaultThickness);
    }
}
