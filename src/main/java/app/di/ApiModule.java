/*
 * Two static providers for dependency injection: one obtains a c0_2 for a context and rejects a
 * null result, the other has Retrofit build the GarreRelApi implementation.
 */
package app.di;

import android.content.Context;

import app.garrerel.api.GarreRelApi;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

import app.work.storage.c0_2;

public final class ApiModule implements hr.a_2 {

    public static c0_2 provideClient(Context context) {
        c0_2 client = c0_2.e(context);
        // Throws NullPointerException naming the getInstance call if it returned null.
        Intrinsics.checkNotNullExpressionValue(client, "getInstance(context)");
        return client;
    }

    public static GarreRelApi provideGarreRelApi(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        GarreRelApi api = retrofit.create(GarreRelApi.class);
        ki.r0_2.g(api);
        return api;
    }
}
