package annotations;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

/**
 * Provider that manages annotations on a document.
 * This class allows advanced management of annotations like reordering their z-index.
 */
public interface AnnotationProvider {

    /**
     * Async variants return Rx types for callers that must not block.
     */
    io.reactivex.Completable addAnnotationToPageAsync(Annotation annotation);

    io.reactivex.Completable removeAnnotationFromPageAsync(Annotation annotation);

    /**
     * Moves to an explicit z-index; the overload below moves relative to the current position.
     */
    io.reactivex.Completable moveAnnotationAsync(Annotation annotation, int i);

    io.reactivex.Completable moveAnnotationAsync(Annotation annotation, ZOrderOperation zOrderOperation);

    io.reactivex.Single<Integer> getZIndexAsync(Annotation annotation);

    Observable<List<Annotation>> getAnnotationsAsync(int i);

    /**
     * Looks up one annotation by page index and a second int; the result may be empty.
     */
    io.reactivex.Maybe<Annotation> getAnnotationAsync(int i, int i2);

    Observable<Annotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> enumSet);

    /**
     * Same type filter, limited by the two int arguments.
     */
    Observable<Annotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> enumSet, int i, int i2);

    /**
     * Blocking counterpart of the async add.
     */
    void addAnnotationToPage(Annotation annotation);

    List<Annotation> getAnnotations(int i);

    void removeAnnotationFromPage(Annotation annotation);

    int getZIndex(Annotation annotation);

    Observable<List<Annotation>> getAnnotationsAsync(Collection<Integer> collection);

    List<Annotation> getAnnotations(Collection<Integer> collection);

    /**
     * Registered listeners receive the create, remove, update and z-order callbacks below.
     */
    void addOnAnnotationUpdatedListener(AnnotationUpdateListener updateListener);

    void removeOnAnnotationUpdatedListener(AnnotationUpdateListener updateListener);

    /**
     * @return A boolean indicating whether there are unsaved changes in the document.
     */
    boolean hasUnsavedChanges();

    /**
     * A listener to receive calls when annotations are created, removed,
     * updated, or when ZOrder changes.
     */
    public static interface AnnotationUpdateListener {
        void onAnnotationCreated(Annotation annotation);

        void onAnnotationRemoved(Annotation annotation);

        void onAnnotationUpdated(Annotation annotation);

        /**
         * Passes the page index, followed by the lists before and after the change.
         */
        void onAnnotationZOrderChanged(int i, List<Annotation> list, List<Annotation> list2);
    }
}
