/*
 * Static provider methods: one builds a BenefitsCache from an AccountLocalSource and a scope, the
 * other obtains a NotificationRegistrationApi instance from an h0_2.
 */
package app.module;

import app.account.local.AccountLocalSource;

import app.entitlements.benefit.BenefitsCache;

import app.notifications2.NotificationRegistrationApi;

import app.theme.r0_2;

import kotlinx.coroutines.internal.f_2;

import st.h0_2;

import vr.j_2;

public final class ApiModule implements hr.a_2 {

    public static BenefitsCache provideRepository(AccountLocalSource dao, f_2 scope) {
        j_2.f(dao, "dao");
        return new BenefitsCache(dao, scope);
    }

    public static NotificationRegistrationApi provideSyncApi(h0_2 retrofit) {
        j_2.f(retrofit, "retrofit");
        // Asks h0_2.b for an object of the NotificationRegistrationApi class; the result goes
        // through r0_2.g before it is returned.
        NotificationRegistrationApi api = retrofit.b(NotificationRegistrationApi.class);
        r0_2.g(api);
        return api;
    }
}
