/*
 * Lets Java code launch a coroutine while choosing per call which launch arguments take their
 * defaults.
 */
package kotlinx.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * {@code launch} of kotlinx.coroutines under the shortened name the app's Java callers use:
 * {@code c(scope, context, start, block, mask)}, where bit 1 of mask leaves the context at its
 * default (none) and bit 2 the start at its default ({@link CoroutineStart#DEFAULT}).
 */
public final class g_2 {
    private g_2() {
    }

    public static Job c(
            CoroutineScope scope,
            CoroutineContext context,
            CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block,
            int mask
    ) {
        // A null context also falls back, whatever the mask; e.g. mask 2 with a dispatcher keeps
        // the dispatcher but ignores the start argument.
        CoroutineContext launchContext = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart launchStart = (mask & 2) != 0 || start == null ? CoroutineStart.DEFAULT : start;
        // Mask 3 launches with both defaults, the same as JobLauncher.launch.
        return BuildersKt.launch(scope, launchContext, launchStart, block);
    }
}
