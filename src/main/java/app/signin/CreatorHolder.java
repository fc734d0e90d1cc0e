/*
 * Holds one qh.d_2 instance and an array whose only element is that same instance.
 */
package app.signin;

public final class CreatorHolder {

    public static final qh.d_2 CREATOR = new qh.d_2();

    public static final qh.d_2[] CREATORS = {CREATOR};
}
