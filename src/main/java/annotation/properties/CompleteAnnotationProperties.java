package annotation.properties;

/**
 * Annotation properties combining color, fill, preview, alpha, thickness, text size, border style,
 * line ends, font and resizing options.
 */
public interface CompleteAnnotationProperties extends ColorProperties, FillColorProperties,
        PreviewProperties, AlphaProperties, ThicknessProperties, TextSizeProperties, BorderStyleProperties,
        LineEndsProperties, FontProperties, ResizingProperties {
}
