/*
 * Builds a LocalizationRepository from the local source, remote API and scope given; only
 * remoteApi is null-checked here, failing fast with a message naming that parameter.
 */
package app.di;

import app.localdata.LocalDataSource;

import app.remote.api.RemoteApiService;

import app.staticdata.LocalizationRepository;

import kotlinx.coroutines.internal.f_2;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryModule implements hr.a_2 {

    public static LocalizationRepository provideRepository(
            LocalDataSource localDataSource,
            RemoteApiService remoteApi,
            f_2 appScope
    ) {
        Intrinsics.checkNotNullParameter(remoteApi, "remoteApi");
        return new LocalizationRepository(localDataSource, remoteApi, appScope);
    }
}
