/*
 * Line annotation properties expose color, thickness, preview, alpha, line ends, scale and
 * precision.
 */
package annotation.properties;

/**
 * Annotation properties for line annotations.
 */
public interface LineAnnotationProperties extends ColorProperties, ThicknessProperties,
        PreviewProperties, AlphaProperties, LineEndsProperties, ScaleProperties, PrecisionProperties {

    /**
     * The builder covers color, thickness, alpha, line ends and force-defaults; scale and
     * precision cannot be set through it.
     */
    interface LineAnnotationBuilder extends ColorPropertiesBuilder<LineAnnotationBuilder>,
            ThicknessPropertiesBuilder<LineAnnotationBuilder>, AnnotationPropertiesBuilder<LineAnnotationBuilder>,
            AlphaPropertiesBuilder<LineAnnotationBuilder>, LineEndsPropertiesBuilder<LineAnnotationBuilder> {
        /**
         * Returns the narrowed LineAnnotationProperties type.
         */
        LineAnnotationProperties build();
    }
}
