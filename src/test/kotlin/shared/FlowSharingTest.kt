/*
 * Covers two coroutine helpers: a StateFlow shared with the app's default sharing strategy, and
 * EventChannel, a queue of one-shot events. The first test counts how often the upstream flow
 * starts and how many copies of it are still running. The second sends events before any collector
 * exists and checks that they are kept, then delivered once each.
 */
package shared

import app.coroutines.createDefaultFlow
import events.EventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric: kotlinx.coroutines looks for android.os.Build when it starts, and outside the
// sandbox that class cannot initialize (which would break the Robolectric tests after it).
@RunWith(RobolectricTestRunner::class)
class FlowSharingTest {

    @Test
    fun `a default-shared state runs its source once for all collectors and keeps it past the last`() = runBlocking {
        // starts counts upstream launches; active counts those still running, because the finally
        // block decrements it on cancellation.
        val starts = AtomicInteger()
        val active = AtomicInteger()
        val source = flow {
            starts.incrementAndGet()
            active.incrementAndGet()
            try {
                emit(1)
                // awaitCancellation keeps the upstream alive after its single value, so only the
                // sharing strategy can stop it.
                awaitCancellation()
            } finally {
                active.decrementAndGet()
            }
        }
        val scope = CoroutineScope(Dispatchers.Default)
        // The initial value 0 is replaced by 1 once the upstream emits.
        val state = source.stateIn(scope, createDefaultFlow(), 0)
        val first = scope.launch { state.collect {} }
        val second = scope.launch { state.collect {} }
        // Waiting for the emitted value ensures the upstream has started before the collectors are
        // cancelled.
        state.first { it == 1 }
        first.cancelAndJoin()
        second.cancelAndJoin()
        // Gives the strategy time to stop the upstream if it were going to; active still being 1
        // afterwards shows it kept the upstream running.
        delay(200)
        assertEquals(1, starts.get())
        assertEquals(1, active.get())
        // Cancelling the scope stops the upstream at last, so nothing outlives the test.
        scope.cancel()
    }

    @Test
    fun `events wait for a collector and are delivered once, in order`() = runBlocking {
        val channel = EventChannel<String>()
        // Both sends happen with no collector; they are buffered rather than dropped.
        channel.send("open")
        channel.send("finish")
        assertEquals(listOf("open", "finish"), channel.flow.take(2).toList())
        channel.send("again")
        // A new collection after the first two were taken sees only the new event, so the earlier
        // ones were not replayed.
        assertEquals("again", channel.flow.first())
    }
}
