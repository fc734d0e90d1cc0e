/*
 * Holds a content-info implementation in the public field a, and callers go through that field.
 * The nested a_2 builds one InputContentCompat.InputContentInfoApi25 from the platform object it
 * is given and forwards each call to the matching method of that wrapper.
 */
package app.dispatch;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * androidx InputContentInfoCompat under the shortened name the app's R8-merged dispatcher uses;
 * {@code a} is its implementation, over {@link InputContentCompat}'s API 25 form: {@code a()} the
 * content URI, {@code b()} requestPermission, {@code c()} the link URI, {@code d()} the platform info.
 */
public final class m_2 {
    /**
     * Set once in the constructor and never reassigned, so the holder keeps one implementation for
     * its whole life.
     */
    public final c_2 a;

    /**
     * The implementation is stored as given, with no null check here.
     */
    public m_2(c_2 impl) {
        this.a = impl;
    }

    public interface c_2 {
        Uri a();

        void b();

        Uri c();

        Object d();

        ClipDescription getDescription();
    }

    public static final class a_2 implements c_2 {
        /**
         * Built once per a_2, so every call reads from and acts on the same wrapped platform
         * object.
         */
        private final InputContentCompat.InputContentInfoApi25 info;

        public a_2(Object inputContentInfo) {
            this.info = new InputContentCompat.InputContentInfoApi25(inputContentInfo);
        }

        @Override
        public Uri a() {
            return info.getContentUri();
        }

        @Override
        public void b() {
            info.requestPermission();
        }

        @Override
        public Uri c() {
            return info.getLinkUri();
        }

        @Override
        public Object d() {
            return info.unwrap();
        }

        @Override
        public ClipDescription getDescription() {
            return info.getDescription();
        }
    }
}
