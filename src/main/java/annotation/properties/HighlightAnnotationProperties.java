/*
 * Highlight-like properties add border style and fill color to the color, thickness, preview,
 * alpha and line-end getters.
 */
package annotation.properties;

/**
 * Annotation properties for highlight-like annotations.
 */
public interface HighlightAnnotationProperties extends ColorProperties, ThicknessProperties,
        PreviewProperties, AlphaProperties, BorderStyleProperties, FillColorProperties, LineEndsProperties {

    /**
     * Only color, thickness, alpha, line ends and force-defaults can be set here; border style and
     * fill color have no setters.
     */
    interface HighlightAnnotationBuilder extends ColorPropertiesBuilder<HighlightAnnotationBuilder>,
            ThicknessPropertiesBuilder<HighlightAnnotationBuilder>, AnnotationPropertiesBuilder<HighlightAnnotationBuilder>,
            AlphaPropertiesBuilder<HighlightAnnotationBuilder>, LineEndsPropertiesBuilder<HighlightAnnotationBuilder> {
        /**
         * The covariant override returns HighlightAnnotationProperties directly.
         */
        HighlightAnnotationProperties build();
    }
}
