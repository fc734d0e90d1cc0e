package annotation.properties;

import aggregation.AnnotationAggregationStrategy;

/**
 * Annotation properties with an aggregation strategy.
 */
public interface AggregatableProperties extends AnnotationProperties {

    /**
     * @return Annotation aggregation strategy for these properties.
     */
    AnnotationAggregationStrategy getAnnotationAggregationStrategy();
}
