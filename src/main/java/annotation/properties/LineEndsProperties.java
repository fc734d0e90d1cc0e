package annotation.properties;

import java.util.List;

import annotations.LineEndType;
import util.Pair;

/**
 * Annotation properties with configurable line ends.
 */
public interface LineEndsProperties extends AnnotationProperties {

    /**
     * @return Default line ends of the line annotation.
     */
    Pair<LineEndType, LineEndType> getDefaultLineEnds();

    /**
     * @return List of line end types which the user can choose from.
     */
    List<LineEndType> getAvailableLineEnds();

    /**
     * The pair carries both line ends in one call. T is the concrete builder type returned so
     * setters chain.
     */
    interface LineEndsPropertiesBuilder<T> extends AnnotationPropertiesBuilder<T> {

        /**
         * Sets the default line ends for the annotation.
         *
         * @param defaultLineEnds Default line ends for the annotation.
         */
        T setDefaultLineEnds(Pair<LineEndType, LineEndType> defaultLineEnds);
    }
}
