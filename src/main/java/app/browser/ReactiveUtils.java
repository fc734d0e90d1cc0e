/*
 * Static helpers for Reactive Streams and RxJava plumbing, plus a few list, array and
 * system-property utilities. The request-counter helpers update an AtomicLong in compare-and-set
 * retry loops. They treat Long.MAX_VALUE as unbounded, and the checked variants also leave
 * Long.MIN_VALUE untouched. The drain methods move items from a queue or deque to an Observer or
 * Subscriber until a terminal state is reached. They loop again only while the missed count
 * returned by the drain object is non-zero. The filter methods build new lists from entity lists
 * by tag rules, and the property readers parse system properties with range checks.
 */
package app.browser;

import app.garrerel.model.SmartViewType;
import app.sort.FilterableEntity;
import app.tags.flow.Tag;
import app.tags2.TaggedEntity;
import app.theme.AwaitAllHelper;
import app.view.ViewConfigurationFilter;
import app.view.ViewConfigurationFilterOption;

import ar.m_2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLong;

import jr.t_2;

import kg.a_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.i0_2;
import kotlinx.coroutines.internal.y_2;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import q1.w_2;

import sq.k_2;

public class ReactiveUtils {

    /**
     * Adds n to the counter with saturation, retrying the compare-and-set until no other thread
     * changed the value in between.
     */
    public static long addCapAtomic(AtomicLong requested, long n) {
        long current;
        do {
            current = requested.get();
            // An unbounded counter stays unbounded, so it is neither written nor changed.
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!requested.compareAndSet(current, addCapSaturated(current, n)));
        // Returns the value before the addition: with 10 stored and n = 5 it stores 15 and returns
        // 10.
        return current;
    }

    /**
     * Same as addCapAtomic, but a counter at Long.MIN_VALUE is also returned as is and never
     * written.
     */
    public static long addCapAtomicChecked(AtomicLong requested, long n) {
        long current;
        do {
            current = requested.get();
            if (current == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!requested.compareAndSet(current, addCapSaturated(current, n)));
        return current;
    }

    /**
     * Assumes non-negative inputs, so a negative sum can only mean overflow: (Long.MAX_VALUE - 1)
     * + 5 wraps negative and yields Long.MAX_VALUE.
     */
    public static long addCapSaturated(long value, long increment) {
        long sum = value + increment;
        return sum < 0L ? Long.MAX_VALUE : sum;
    }

    /**
     * When a mapping function is given, its result is appended as a CharSequence and the type
     * checks below are skipped.
     */
    public static final void appendValue(StringBuilder sb, Object obj, final Function1 unaryFunction) throws IOException {
        if (unaryFunction != null) {
            ((Appendable) sb).append((CharSequence) unaryFunction.invoke(obj));
            return;
        }
        // A null obj takes the CharSequence branch, and StringBuilder appends the text "null" for
        // a null CharSequence.
        if (obj == null ? true : obj instanceof CharSequence) {
            ((Appendable) sb).append((CharSequence) obj);
        } else if (obj instanceof Character) {
            ((Appendable) sb).append(((Character) obj).charValue());
        } else {
            ((Appendable) sb).append((CharSequence) String.valueOf(obj));
        }
    }

    /** Keeps the entities that carry every tag id and belong to every given smart view. */
    public static ArrayList filterByTagsAndViews(List entities, final Iterable tagIds, final Iterable smartViewIds) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        Intrinsics.checkNotNullParameter(tagIds, "tagIds");
        Intrinsics.checkNotNullParameter(smartViewIds, "smartViewIds");
        Iterable iterable3 = (Iterable) entities;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable3) {
            TaggedEntity taggedEntity = (TaggedEntity) obj;
            boolean hasAllTags = true;
            // An empty tag-id collection skips the loop, so hasAllTags stays true and no tag is
            // required.
            if (!(tagIds instanceof Collection) || !((Collection) tagIds).isEmpty()) {
                Iterator it = tagIds.iterator();
                while (it.hasNext()) {
                    a_2 identifier = (a_2) it.next();
                    Iterable<Tag> tagEntries = taggedEntity.getTagEntries();
                    boolean found = false;
                    if (!(tagEntries instanceof Collection) || !((Collection) tagEntries).isEmpty()) {
                        Iterator<Tag> it2 = tagEntries.iterator();
                        while (it2.hasNext()) {
                            // Compares each entry's tagId with the wanted id using null-safe
                            // equality; one matching entry is enough for that id.
                            if (Intrinsics.areEqual(it2.next().tagId, identifier)) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        hasAllTags = false;
                        break;
                    }
                }
            }
            boolean matches = false;
            if (hasAllTags) {
                boolean inAllViews = true;
                // With no smart views given, every entity that passed the tag check is kept.
                if (!(smartViewIds instanceof Collection) || !((Collection) smartViewIds).isEmpty()) {
                    Iterator it3 = smartViewIds.iterator();
                    while (it3.hasNext()) {
                        SmartViewType smartViewType = (SmartViewType) it3.next();
                        // A view counts as satisfied when the entity's tag set contains that
                        // view's label.
                        if (!taggedEntity.getTags().contains(smartViewType.label)) {
                            inAllViews = false;
                            break;
                        }
                    }
                }
                if (inAllViews) {
                    matches = true;
                }
            }
            if (matches) {
                // Matching entities are added in input order to a new list; duplicates in the
                // input are kept.
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    /**
     * Delegates with t_2.b as the smart-view argument, so entities must also pass the view check
     * for each element t_2.b yields.
     */
    public static ArrayList filterByTags(ReactiveUtils reactiveUtils, List list, Iterable tagIds) {
        t_2 emptyIterable = t_2.b;
        // getClass() throws NullPointerException when reactiveUtils is null, so a null receiver
        // fails here.
        reactiveUtils.getClass();
        return filterByTagsAndViews(list, tagIds, emptyIterable);
    }

    public static final Object[] newArray(int capacity) {
        // Zero is allowed and gives an empty array; only a negative capacity is rejected.
        if (!(capacity >= 0)) {
            throw new IllegalArgumentException("capacity must be non-negative.".toString());
        }
        Object[] objArr = new Object[capacity];
        return objArr;
    }

    /**
     * Cancels the channel, passing null when there is no cause.
     */
    public static final void cancelConsumed(ReceiveChannel channel, Throwable cause) {
        CancellationException exception = null;
        if (cause != null) {
            // A CancellationException cause is passed through unchanged; any other cause is
            // wrapped together with the consumer-failure message.
            if (cause instanceof CancellationException) {
                exception = (CancellationException) cause;
            }
            if (exception == null) {
                exception = AwaitAllHelper.cancellationException("Channel was consumed, consumer had failed", cause);
            }
        }
        channel.cancel(exception);
    }

    /**
     * Returns true once the drain must stop, after releasing resources and sending at most one
     * terminal signal.
     */
    public static boolean checkTerminated(boolean done, boolean empty, Observer observer, SimpleQueue simpleQueue, Disposable disposable, final qq.t_2 drainObserver) {
        // When drainObserver.e is set, the queue is cleared and the disposable disposed with no
        // signal to the observer, whatever done and empty say.
        if (drainObserver.e) {
            simpleQueue.clear();
            disposable.dispose();
            return true;
        }
        if (done) {
            Throwable error = drainObserver.g;
            // A stored error wins over remaining items: the queue is cleared and onError is sent
            // even if values are still queued.
            if (error != null) {
                simpleQueue.clear();
                if (disposable != null) {
                    disposable.dispose();
                }
                observer.onError(error);
                return true;
            }
            // Completion is signalled only when done is set and nothing is left to emit.
            if (empty) {
                if (disposable != null) {
                    disposable.dispose();
                }
                observer.onComplete();
                return true;
            }
        }
        return false;
    }

    /**
     * toIndex equal to size is accepted because the end index is exclusive.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /**
     * missed starts at 1 for the current drain pass.
     */
    public static void drainFused(SimplePlainQueue simplePlainQueue, Observer observer, Disposable disposable, final qq.t_2 drainObserver) {
        int missed = 1;
        while (!checkTerminated(drainObserver.f, simplePlainQueue.isEmpty(), observer, simplePlainQueue, disposable, drainObserver)) {
            while (true) {
                // f is read before poll, so the termination check pairs the flag with a poll made
                // after it.
                boolean done = drainObserver.f;
                Object value = simplePlainQueue.poll();
                boolean empty = value == null;
                if (checkTerminated(done, empty, observer, simplePlainQueue, disposable, drainObserver)) {
                    return;
                }
                if (empty) {
                    // drainObserver.k(-missed) gives the new missed count. Zero ends the drain;
                    // any other value restarts from the outer termination check.
                    missed = drainObserver.k(-missed);
                    if (missed == 0) {
                        return;
                    }
                    break;
                }
                // Each polled value is handed to drainObserver.f together with the observer.
                drainObserver.f(observer, value);
            }
        }
    }

    /**
     * Drains like drainFused but checks the requested amount first and fails with
     * MissingBackpressureException when a value is ready and requested is zero.
     */
    public static void drainRequested(SimplePlainQueue simplePlainQueue, Subscriber subscriber, Disposable disposable, final m_2 drainSubscriber) {
        int missed = 1;
        while (true) {
            boolean done = drainSubscriber.g;
            Object value = simplePlainQueue.poll();
            boolean terminated = false;
            boolean empty = value == null;
            // When drainSubscriber.f is set, the queue is cleared and the drain stops without
            // signalling the subscriber.
            if (drainSubscriber.f) {
                simplePlainQueue.clear();
                terminated = true;
            } else if (done) {
                Throwable error = drainSubscriber.h;
                if (error != null) {
                    simplePlainQueue.clear();
                    subscriber.onError(error);
                    terminated = true;
                } else if (empty) {
                    subscriber.onComplete();
                    terminated = true;
                }
            }
            if (terminated) {
                if (disposable != null) {
                    disposable.dispose();
                }
                return;
            }
            if (empty) {
                // An empty queue that is not terminated updates missed through drainSubscriber.j;
                // zero ends the drain, anything else polls again.
                missed = drainSubscriber.j(-missed);
                if (missed == 0) {
                    return;
                }
                continue;
            }
            // drainSubscriber.l() is read only once a value is in hand; at zero the loop breaks
            // and that value is not emitted.
            long requested = drainSubscriber.l();
            if (requested == 0L) {
                break;
            }
            // drainSubscriber.k() is called only when c(value, subscriber) returns true and the
            // request is bounded; an unbounded request is never decremented.
            if (drainSubscriber.c(value, subscriber) && requested != Long.MAX_VALUE) {
                drainSubscriber.k();
            }
        }
        // Reached only after the break on zero requested: the queue is cleared and the disposable
        // disposed before the error is sent.
        simplePlainQueue.clear();
        if (disposable != null) {
            disposable.dispose();
        }
        subscriber.onError(new MissingBackpressureException("Could not emit value due to lack of requests."));
    }

    /** Keeps the entities for which at least one option has all of its required filters satisfied. */
    public static List filterMatching(List list, final List list2) {
        // A null or empty options list returns the input list itself, not a copy.
        if (list2 != null && !list2.isEmpty()) {
            Iterable iterable = (Iterable) list;
            ArrayList arrayList = new ArrayList();
            for (Object obj : iterable) {
                FilterableEntity filterableEntity = (FilterableEntity) obj;
                Iterable iterable2 = (Iterable) list2;
                boolean matches = false;
                if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                    Iterator it = iterable2.iterator();
                    while (it.hasNext()) {
                        Iterable<ViewConfigurationFilter> iterable3 = (Iterable) ((ViewConfigurationFilterOption) it.next()).requiredFilters;
                        boolean allSatisfied = true;
                        // An option with no required filters is satisfied by every entity.
                        if (!(iterable3 instanceof Collection) || !((Collection) iterable3).isEmpty()) {
                            Iterator<ViewConfigurationFilter> it2 = iterable3.iterator();
                            while (it2.hasNext()) {
                                ViewConfigurationFilter viewConfigurationFilter = it2.next();
                                // A filter fails when tag presence equals excludeTag. With
                                // excludeTag false the tag must be present; with excludeTag true
                                // it must be absent.
                                if (filterableEntity.getTags().contains(viewConfigurationFilter.tag) == viewConfigurationFilter.excludeTag) {
                                    allSatisfied = false;
                                    break;
                                }
                            }
                        }
                        if (allSatisfied) {
                            matches = true;
                            break;
                        }
                    }
                }
                if (matches) {
                    arrayList.add(obj);
                }
            }
            return arrayList;
        }
        return list;
    }

    /**
     * Multiplies, returning Long.MAX_VALUE when the product overflows.
     */
    public static long multiplyCap(long value, long factor) {
        long product = value * factor;
        // When both operands fit in 31 bits the product cannot overflow (3 * 4 = 12). Otherwise
        // division checks it: 2^40 * 2^40 wraps to 0, and 0 / 2^40 is not 2^40, so MAX is
        // returned.
        return ((value | factor) >>> 31 == 0 || product / value == factor) ? product : Long.MAX_VALUE;
    }

    /**
     * Emits queued items while requests allow. The top bit of the state marks completion,
     * the lower bits hold the requested amount.
     */
    public static boolean drainDeque(long n, Subscriber subscriber, ArrayDeque arrayDeque, AtomicLong state, mq.e_2 cancelledSupplier) {
        // emitted keeps n's top bit, so it equals n exactly once the low-bit count of items has
        // been sent. With n = MIN_VALUE | 3, three items are emitted.
        long emitted = n & 0x8000000000000000L;
        while (true) {
            // Emits one item per pass while emitted is below n, checking cancellation before every
            // poll.
            if (emitted != n) {
                boolean cancelled;
                try {
                    // Reads the k field of cancelledSupplier as k_2.b_2. A throwable is passed to
                    // i0_2.n and treated as cancelled.
                    cancelled = ((k_2.b_2) cancelledSupplier).k;
                } catch (Throwable th) {
                    i0_2.n(th);
                    cancelled = true;
                }
                if (cancelled) {
                    return true;
                }
                Object value = arrayDeque.poll();
                // An exhausted deque completes the subscriber, and true reports that a terminal
                // state was reached.
                if (value == null) {
                    subscriber.onComplete();
                    return true;
                }
                subscriber.onNext(value);
                emitted += 1L;
                continue;
            }
            boolean cancelled;
            try {
                cancelled = ((k_2.b_2) cancelledSupplier).k;
            } catch (Throwable th) {
                i0_2.n(th);
                cancelled = true;
            }
            if (cancelled) {
                return true;
            }
            // Even when the requested count is used up, an empty deque completes at once rather
            // than waiting for more requests.
            if (arrayDeque.isEmpty()) {
                subscriber.onComplete();
                return true;
            }
            n = state.get();
            // If no new requests arrived, the emitted count is removed from the low bits and the
            // top bit kept. In the MIN_VALUE | 3 example the state becomes MIN_VALUE and false is
            // returned.
            if (n == emitted) {
                n = state.addAndGet(-(emitted & 0x7fffffffffffffffL));
                if ((0x7fffffffffffffffL & n) == 0L) {
                    return false;
                }
                // More requests arrived during emission, so counting restarts from the top bit
                // against the new state.
                emitted = n & 0x8000000000000000L;
            }
        }
    }

    /**
     * Subtracts n emitted items from the counter, leaving an unbounded counter untouched.
     */
    public static void produced(AtomicLong requested, long n) {
        long current;
        long remaining;
        do {
            current = requested.get();
            if (current == Long.MAX_VALUE) {
                return;
            }
            remaining = current - n;
            // Emitting more than was requested is reported to RxJavaPlugins and the counter is
            // clamped to zero instead of going negative.
            if (remaining < 0L) {
                RxJavaPlugins.onError(new IllegalStateException(w_2.a("More produced than requested: ", remaining)));
                remaining = 0L;
            }
        } while (!requested.compareAndSet(current, remaining));
    }

    /**
     * Like produced, but a counter at Long.MIN_VALUE or Long.MAX_VALUE is returned as is, and
     * otherwise the new remaining amount is returned.
     */
    public static long producedChecked(AtomicLong requested, long n) {
        long current;
        long remaining;
        do {
            current = requested.get();
            if (current == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            remaining = current - n;
            if (remaining < 0L) {
                RxJavaPlugins.onError(new IllegalStateException(w_2.a("More produced than requested: ", remaining)));
                remaining = 0L;
            }
        } while (!requested.compareAndSet(current, remaining));
        return remaining;
    }

    public static void requestInt(Subscription subscription, int n) {
        // A negative n requests Long.MAX_VALUE (unbounded), so -1 means no limit, while 0 is
        // passed on as 0.
        subscription.request(n < 0 ? Long.MAX_VALUE : n);
    }

    public static final void fillNulls(int fromIndex, int toIndex, Object[] objArr) {
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        // Clears the half-open range [fromIndex, toIndex), doing nothing when fromIndex >=
        // toIndex.
        while (fromIndex < toIndex) {
            objArr[fromIndex] = null;
            fromIndex++;
        }
    }

    /** Reads a long system property, falling back to the default and checking the allowed range. */
    public static final long readLongProperty(String propertyName, long defaultValue, long minValue, long maxValue) {
        int unusedValue = y_2.a;
        String value = null;
        try {
            value = System.getProperty(propertyName);
        } catch (SecurityException e) {
        }
        if (value != null) {
            Long parsed = StringsKt.toLongOrNull(value);
            // A set but non-numeric value fails with IllegalStateException instead of falling back
            // to the default.
            if (parsed == null) {
                throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + value + "'")
                        .toString());
            }
            defaultValue = parsed;
            // Only a value read from the property is range-checked. With range 1..10, a property
            // of 42 throws, while an out-of-range default is returned unchecked.
            if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue
                        + ", but is '" + defaultValue + "'").toString());
            }
        }
        return defaultValue;
    }

    /** Bits 4 and 8 of the mask select the default minimum (1) and maximum (Integer.MAX_VALUE). */
    public static int readIntProperty(String propertyName, int defaultValue, int minValue, int maxValue, int mask) {
        // Mask 12 gives the range 1..Integer.MAX_VALUE, and mask 0 keeps the given bounds. The
        // cast cannot truncate a property value because both bounds fit in int.
        return (int) readLongProperty(propertyName, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }
}
