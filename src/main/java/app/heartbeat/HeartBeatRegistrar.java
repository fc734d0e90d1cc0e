/*
 * Builds a HeartBeatController from a component lookup. It passes the context, the app instance's
 * persistence key, the set of PromptStatusActionClickedFunction components, a lazy provider of the
 * user agent, and the Executor registered under the key given to the constructor.
 */
package app.heartbeat;

import android.content.Context;

import components.ComponentCreator;
import components.ComponentKey;
import components.ComponentLookup;

import core.AppInstance;

import java.util.concurrent.Executor;

import useragent.UserAgentSource;

public final class HeartBeatRegistrar implements ComponentCreator {
    public final ComponentKey executor;

    public HeartBeatRegistrar(ComponentKey executor) {
        this.executor = executor;
    }

    @Override
    public final Object create(ComponentLookup container) {
        return new HeartBeatController(container.get(Context.class), container.get(AppInstance.class).getPersistenceKey(),
                container.setOf(PromptStatusActionClickedFunction.class), container.getProvider(UserAgentSource.class),
                (Executor) container.getByKey(this.executor));
    }
}
