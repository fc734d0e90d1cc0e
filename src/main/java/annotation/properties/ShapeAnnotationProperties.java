/*
 * Shape annotation properties expose color, thickness, preview, alpha, line ends, scale and
 * precision.
 */
package annotation.properties;

/**
 * Annotation properties for shape annotations.
 */
public interface ShapeAnnotationProperties extends ColorProperties, ThicknessProperties,
        PreviewProperties, AlphaProperties, LineEndsProperties, ScaleProperties, PrecisionProperties {

    /**
     * The builder sets color, thickness, alpha, line ends and force-defaults; scale and precision
     * stay unset here.
     */
    interface ShapeAnnotationBuilder extends ColorPropertiesBuilder<ShapeAnnotationBuilder>,
            ThicknessPropertiesBuilder<ShapeAnnotationBuilder>, AnnotationPropertiesBuilder<ShapeAnnotationBuilder>,
            AlphaPropertiesBuilder<ShapeAnnotationBuilder>, LineEndsPropertiesBuilder<ShapeAnnotationBuilder> {
        /**
         * Returns the narrowed ShapeAnnotationProperties type.
         */
        ShapeAnnotationProperties build();
    }
}
