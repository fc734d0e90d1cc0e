/*
 * A plain holder for the push token.
 */
package push;

/**
 * Where the app keeps the push (FCM) registration token, under the name the Java callback dispatcher
 * uses: {@code token} is the current token, null until one arrives. The app's store
 * (app.documents.model2.TitledDocumentEntry, whose title is this token) extends it.
 */
public class PushTokenStore {
    /**
     * A public mutable field, read and written directly, with no synchronization.
     */
    public String token;
}
