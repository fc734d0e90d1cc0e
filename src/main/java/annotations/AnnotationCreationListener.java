/*
 * Waits for one specific annotation to be created and then attaches a pending note.
 * onAnnotationCreated ignores every annotation except the stored target, compared by reference. It
 * then adds the note to its page, copies its reply target's native UUID into the note's
 * in-reply-to field, and refreshes the note. The other three callbacks do nothing.
 */
package annotations;

import java.util.List;

/**
 * When the target annotation is created, adds the note to its page
 * and links it to its reply target.
 */
public final class AnnotationCreationListener implements AnnotationProvider.AnnotationUpdateListener {

    public final Annotation note;
    public final Annotation target;

    public AnnotationCreationListener(NoteAnnotation noteAnnotation, Annotation target) {
        this.note = noteAnnotation;
        this.target = target;
    }

    @Override
    public void onAnnotationCreated(Annotation annotation) {
        if (annotation != this.target) {
            return;
        }
        Annotation.addToPage(this.note.page, this.note);
        String parentUuid = this.note.replyTarget.nativeAnnotation.getUuid();
        this.note.nativeAnnotation.setInReplyToUuid(parentUuid);
        this.note.refresh();
    }

    @Override
    public void onAnnotationRemoved(Annotation annotation) {
    }

    @Override
    public void onAnnotationUpdated(Annotation annotation) {
    }

    @Override
    public void onAnnotationZOrderChanged(int i, List<Annotation> list, List<Annotation> list2) {
    }
}
