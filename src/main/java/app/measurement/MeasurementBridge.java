/*
 * Implements MeasurementApi by delegating every call to the wrapped a2_2 client. Setters and
 * logEvent post a command object to client.b and return without waiting for it. Getters that need
 * a reply create a q0_2 object, hand it to the posted command, then read it with d or c using
 * 500L, except getGmpAppId, which uses 50L. Conditional and user property reads and
 * getMaxUserProperties call client methods directly.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.a2_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.s1_2;

import java.util.List;
import java.util.Map;
import java.util.Random;

import app.theme.MeasurementApi;

/**
 * Bridges the measurement client to the MeasurementApi interface.
 */
public final class MeasurementBridge implements MeasurementApi {

    public final a2_2 client;

    public MeasurementBridge(a2_2 client) {
        this.client = client;
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        return this.client.e(str, str2);
    }

    @Override
    public final String getAppInstanceId() {
        a2_2 client = this.client;
        // getClass() throws NullPointerException here if client is null, before any command is
        // posted.
        client.getClass();
        q0_2 resultReceiver = new q0_2();
        client.b(new f1_2(client, resultReceiver, 2));
        return resultReceiver.d(500L);
    }

    @Override
    public final String getGmpAppId() {
        a2_2 client = this.client;
        client.getClass();
        q0_2 resultReceiver = new q0_2();
        client.b(new m1_2(client, resultReceiver));
        // Uses 50L where the other reply-based getters use 500L.
        return resultReceiver.d(50L);
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        return this.client.f(str, str2, z);
    }

    @Override
    public final long generateEventId() {
        a2_2 client = this.client;
        client.getClass();
        q0_2 resultReceiver = new q0_2();
        client.b(new n1_2(client, resultReceiver));
        Long l = (Long) q0_2.J(resultReceiver.c(500L), Long.class);
        // A null Long from the receiver sends control to the local fallback below.
        if (l != null) {
            return l.longValue();
        }
        // No id was delivered in time, so derive one locally
        long nanoTime = System.nanoTime();
        long seed = nanoTime ^ System.currentTimeMillis();
        // The seed XORs System.nanoTime with wall-clock millis. client.f is pre-incremented and
        // stored back before being added, so each fallback call advances that counter. The long
        // sum wraps silently on overflow.
        return new Random(seed).nextLong() + ++client.f;
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        a2_2 client = this.client;
        client.getClass();
        client.b(new f1_2(client, bundle, 0));
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        a2_2 client = this.client;
        // Unlike the other methods, this one posts without calling client.getClass() first.
        client.b(new s1_2(client, str, str2, bundle, true));
    }

    @Override
    public final String getCurrentScreenClass() {
        a2_2 client = this.client;
        client.getClass();
        q0_2 resultReceiver = new q0_2();
        client.b(new k1_2(client, resultReceiver, 1));
        return resultReceiver.d(500L);
    }

    @Override
    public final void setUserId(String str) {
        a2_2 client = this.client;
        client.getClass();
        client.b(new f1_2(client, str, 1));
    }

    @Override
    public final void setUserProperty(String str, String str2, Bundle bundle) {
        a2_2 client = this.client;
        client.b(new g1_2(client, str, str2, bundle));
    }

    @Override
    public final String getAppName() {
        a2_2 client = this.client;
        client.getClass();
        q0_2 resultReceiver = new q0_2();
        client.b(new l1_2(client, resultReceiver, 0));
        return resultReceiver.d(500L);
    }

    @Override
    public final void clearConditionalUserProperty(String str) {
        a2_2 client = this.client;
        client.getClass();
        client.b(new k1_2(client, str, 0));
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return this.client.c(str);
    }
}
