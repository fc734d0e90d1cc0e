/*
 * Declares a store that writes Annotation objects one at a time or as a list and reads them back,
 * where every operation may throw.
 */
package app.annotation;

import java.util.ArrayList;
import java.util.List;

import pdf.signature.Annotation;

public interface AnnotationStore {
    void writeAnnotation(Annotation annotation) throws Exception;
     ArrayList readAnnotations() throws Exception;
    void writeAnnotations(List<Annotation> list) throws Exception;
}
