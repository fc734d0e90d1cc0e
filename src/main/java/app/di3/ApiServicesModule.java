/*
 * Builds service objects from a shared Retrofit instance and assembles the realtime coordinator.
 * Each Retrofit-based method passes its argument to Intrinsics.f, hands an interface class literal
 * to retrofit.b, gives the resulting object to AwaitAllHelper.g and returns it. The methods keep
 * no state, so they can be called in any order. provideRealtimeClient instead wraps the lazy
 * processor provider in a RealtimeProcessorsSupplier and passes it, with its other dependencies,
 * to a new RealtimeEventsCoordinator.
 */
package app.di3;

import app.auth2.AuthenticationRepository;
import app.auth2.UserIdentityRepository;
import app.coroutines.DispatcherProvider;
import app.pelteren.api.PromptApi;
import app.prompts.api.PromptMessageService;
import app.realtime.RealtimeEventsCoordinator;
import app.realtime.pusher.PusherChannels;
import app.realtime2.RealtimeProcessorsSupplier;
import app.theme.AwaitAllHelper;
import gd.RemoteConfigApi;
import hr.Module;
import st.Retrofit;
import team.TeamApi;
import vr.Intrinsics;
import yp.LazyProvider;

public final class ApiServicesModule implements Module {
    /**
     * Returns the PromptApi produced by retrofit.b once AwaitAllHelper.g has been given it;
     * provideSyncApi, provideRemoteConfigApi and provideAnalyticsApi repeat these steps for their
     * own interfaces.
     */
    public static PromptApi provideMessagingApi(Retrofit retrofit) {
        Intrinsics.f(retrofit, "retrofit");
        PromptApi api = retrofit.b(PromptApi.class);
        AwaitAllHelper.g(api);
        return api;
    }

    public static PromptMessageService provideSyncApi(Retrofit retrofit) {
        Intrinsics.f(retrofit, "retrofit");
        PromptMessageService api = retrofit.b(PromptMessageService.class);
        AwaitAllHelper.g(api);
        return api;
    }

    /**
     * The LazyProvider is wrapped in a new RealtimeProcessorsSupplier on each call, so every
     * coordinator built here gets its own supplier over the provider passed in.
     */
    public static RealtimeEventsCoordinator provideRealtimeClient(
            PusherChannels pusherApi,
            AuthenticationRepository authenticationRepository,
            UserIdentityRepository userIdentityRepository,
            LazyProvider realtimeEventProcessors,
            DispatcherProvider dispatchers) {
        Intrinsics.f(pusherApi, "pusherApi");
        Intrinsics.f(userIdentityRepository, "userIdentityRepository");
        Intrinsics.f(realtimeEventProcessors, "realtimeEventProcessors");
        Intrinsics.f(dispatchers, "dispatchers");
        return new RealtimeEventsCoordinator(
                pusherApi,
                authenticationRepository,
                userIdentityRepository,
                new RealtimeProcessorsSupplier(realtimeEventProcessors),
                dispatchers);
    }

    public static RemoteConfigApi provideRemoteConfigApi(Retrofit retrofit) {
        Intrinsics.f(retrofit, "retrofit");
        RemoteConfigApi api = retrofit.b(RemoteConfigApi.class);
        AwaitAllHelper.g(api);
        return api;
    }

    public static TeamApi provideAnalyticsApi(Retrofit retrofit) {
        Intrinsics.f(retrofit, "retrofit");
        TeamApi api = retrofit.b(TeamApi.class);
        AwaitAllHelper.g(api);
        return api;
    }
}
