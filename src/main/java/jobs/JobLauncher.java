/*
 * Gives Java code one static call that launches a coroutine in a scope with default context and
 * start.
 */
package jobs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * kotlinx.coroutines' {@code launch} with the default context and start, under the name the app's Java
 * toolbar listener (app/connectiondetail/MultiActionListener) calls.
 */
public final class JobLauncher {
    private JobLauncher() {
    }

    public static Job launch(CoroutineScope scope, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        // The block runs in the scope's own context, and the returned job is a child of the
        // scope's job.
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
