/*
 * Stroke properties add fill color, preview and an aggregation strategy to alpha, thickness and
 * color.
 */
package annotation.properties;

/**
 * Annotation properties for stroke annotations.
 */
public interface StrokeAnnotationProperties extends AlphaProperties, ThicknessProperties, ColorProperties,
        FillColorProperties, PreviewProperties, AggregatableProperties {

    /**
     * Setters exist only for alpha, thickness, color and force-defaults, with no fill color or
     * aggregation.
     */
    interface StrokeAnnotationBuilder extends AlphaPropertiesBuilder<StrokeAnnotationBuilder>,
            ThicknessPropertiesBuilder<StrokeAnnotationBuilder>, ColorPropertiesBuilder<StrokeAnnotationBuilder>,
            AnnotationPropertiesBuilder<StrokeAnnotationBuilder> {
        /**
         * Returns StrokeAnnotationProperties without a cast.
         */
        StrokeAnnotationProperties build();
    }
}
