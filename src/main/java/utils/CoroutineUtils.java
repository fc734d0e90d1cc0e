/*
 * Lets Java start a coroutine in a scope without Kotlin's default arguments. EmptyCoroutineContext
 * adds nothing, so the block runs in the scope's own context, and CoroutineStart.DEFAULT schedules
 * it straight away. The returned Job can cancel it.
 */
package utils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * {@code launch} of kotlinx.coroutines with its default context and start, under the name the
 * app's Java callbacks call it by: {@code launch(scope, block)}.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static Job launch(
            CoroutineScope scope,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block
    ) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
