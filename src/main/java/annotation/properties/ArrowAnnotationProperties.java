/*
 * Arrow annotation properties combine color, thickness, preview, alpha, line ends, scale and
 * precision getters; the builder sets only a subset of them.
 */
package annotation.properties;

/**
 * Annotation properties for arrow annotations.
 */
public interface ArrowAnnotationProperties extends ColorProperties, ThicknessProperties,
        PreviewProperties, AlphaProperties, LineEndsProperties, ScaleProperties, PrecisionProperties {

    /**
     * The builder has setters for color, thickness, alpha, line ends and force-defaults, but none
     * for scale or precision.
     */
    interface ArrowAnnotationBuilder extends ColorPropertiesBuilder<ArrowAnnotationBuilder>,
            ThicknessPropertiesBuilder<ArrowAnnotationBuilder>, AnnotationPropertiesBuilder<ArrowAnnotationBuilder>,
            AlphaPropertiesBuilder<ArrowAnnotationBuilder>, LineEndsPropertiesBuilder<ArrowAnnotationBuilder> {
        /**
         * Narrows the inherited build() return type so callers get ArrowAnnotationProperties
         * without a cast.
         */
        ArrowAnnotationProperties build();
    }
}
