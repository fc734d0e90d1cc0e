package annotation.properties;

import java.util.EnumSet;

/**
 * Interface for defining the result of annotation properties configuration.
 */
public interface AnnotationProperties {

    /**
     * An interface for building {@link AnnotationProperties}.
     *
     * @param <T> Builder type returned by the setters.
     */
    interface AnnotationPropertiesBuilder<T> {

        /**
         * Sets whether the default properties should be forced.
         *
         * @param forceDefaults True if the defaults should be forced.
         * @return The builder.
         */
        T setForceDefaults(boolean forceDefaults);

        /**
         * Returns an instance of properties which have been configured.
         *
         * @return An instance of properties for annotations.
         */
        AnnotationProperties build();
    }

    /**
     * @return True if the default properties are forced.
     */
    boolean getForceDefaults();

    /**
     * @return Set of properties supported by the configured annotation type.
     */
    EnumSet<AnnotationProperty> getSupportedProperties();

    /**
     * @return True if z-index editing is enabled.
     */
    boolean isZIndexEditingEnabled();
}
