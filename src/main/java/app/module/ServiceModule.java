/*
 * Static provider methods: three create a new FiltersVisibilityState, TitledDocumentEntry or
 * TokenStore on each call, and three obtain ContactConnectionApi, EntitlementsApi and ProjectApi
 * instances from an h0_2.
 */
package app.module;

import app.clicks.FiltersVisibilityState;

import app.connections.remote.ContactConnectionApi;

import app.documents.model2.TitledDocumentEntry;

import app.entitlements.api.EntitlementsApi;

import app.navigation.state.TokenStore;

import app.projects.sync.ProjectApi;

import app.theme.r0_2;

import st.h0_2;

import vr.j_2;

public final class ServiceModule implements hr.a_2 {

    public static FiltersVisibilityState provideSessionStore() {
        return new FiltersVisibilityState();
    }

    public static TitledDocumentEntry provideTokenStore() {
        return new TitledDocumentEntry();
    }

    public static ContactConnectionApi provideAuthApi(h0_2 retrofit) {
        j_2.f(retrofit, "retrofit");
        // The two methods below take the same steps: j_2.f on the h0_2 with its name, h0_2.b with
        // the interface class, then r0_2.g on the result.
        ContactConnectionApi api = retrofit.b(ContactConnectionApi.class);
        r0_2.g(api);
        return api;
    }

    public static EntitlementsApi provideAccountApi(h0_2 retrofit) {
        j_2.f(retrofit, "retrofit");
        EntitlementsApi api = retrofit.b(EntitlementsApi.class);
        r0_2.g(api);
        return api;
    }

    public static ProjectApi provideProfileApi(h0_2 retrofit) {
        j_2.f(retrofit, "retrofit");
        ProjectApi api = retrofit.b(ProjectApi.class);
        r0_2.g(api);
        return api;
    }

    /**
     * Takes no arguments, so each caller gets a distinct TokenStore.
     */
    public static TokenStore provideMetrics() {
        return new TokenStore();
    }
}
