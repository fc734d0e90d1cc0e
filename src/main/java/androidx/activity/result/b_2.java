/*
 * Implementers write only b. The default onActivityResult hands each result to it unchanged, so
 * either name receives the same value.
 */
package androidx.activity.result;

/**
 * {@link ActivityResultCallback} under the shortened name the app's R8-merged Java dispatchers
 * implement: {@code b(result)} is its {@code onActivityResult}.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public interface b_2 extends ActivityResultCallback {
    void b(Object result);

    @Override
    default void onActivityResult(Object result) {
        b(result);
    }
}
