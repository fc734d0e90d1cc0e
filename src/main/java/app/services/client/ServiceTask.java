/*
 * Runnable that performs one deferred operation, chosen by type. The operations are: passing a
 * Boolean to a ConsentListener, sending the current screen or consent settings to a measurement
 * service, installing a newly connected service, handing a receiver and a flag to an EventBatcher,
 * running a task continuation, notifying a success listener, or running a Callable into a settable
 * task. target and argument hold the objects the chosen branch casts, so their classes must match
 * the type. The two-argument constructor sets type 8, which falls to the default branch.
 */
package app.services.client;

import android.os.RemoteException;

import app.theme.AppLogger;
import app.theme.ConsentListener;
import app.theme.ConsentSettings;
import app.theme.EventBatcher;
import app.theme.MeasurementConnectionHolder;
import app.theme.MeasurementRuntime;
import app.theme.MeasurementService;
import app.theme.MeasurementServiceConnection;
import app.theme.ScreenInfo;

import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.RuntimeExecutionException;

import g5.Executor2;

import java.util.concurrent.Callable;

import oi.ContinuationTask;
import oi.DefaultExecutors;
import oi.SettableTask;
import oi.SuccessListener;
import oi.SuccessNotifier;
import oi.Task;
import th.Checks;

public final class ServiceTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public ServiceTask(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Reads the listener and calls it while holding the notifier's lock object c. A null listener
     * means nothing is called.
     */
    private final void notifySuccess() {
        synchronized (((SuccessNotifier) this.target).c) {
            SuccessListener listener = ((SuccessNotifier) this.target).d;
            if (listener != null) {
                listener.onSuccess(((Task) this.argument).i());
            }
        }
    }

    @Override
    public final void run() {
        // type selects which deferred operation this runnable performs
        switch (this.type) {
            case 1:
                ((ConsentListener) this.target).x((Boolean) this.argument, true);
                return;
            case 2:
                {
                    MeasurementConnectionHolder holder = (MeasurementConnectionHolder) this.target;
                    MeasurementService service = holder.d;
                    MeasurementRuntime runtime = holder.a;
                    // With no service in holder.d, the screen update is only logged as failed and
                    // the branch returns.
                    if (service == null) {
                        AppLogger logger = runtime.i;
                        MeasurementRuntime.k(logger);
                        logger.f.a("Failed to send current screen to service");
                        return;
                    }
                    try {
                        ScreenInfo screenInfo = (ScreenInfo) this.argument;
                        // A null ScreenInfo still sends an update, with 0L and two nulls in place
                        // of the screen fields.
                        if (screenInfo == null) {
                            service.x(0L, null, null, runtime.a.getPackageName());
                        } else {
                            service.x(screenInfo.c, screenInfo.a, screenInfo.b, runtime.a.getPackageName());
                        }
                        // holder.r runs only after the remote call returns; a RemoteException
                        // skips it and is logged.
                        holder.r();
                    } catch (RemoteException e) {
                        AppLogger logger = holder.a.i;
                        MeasurementRuntime.k(logger);
                        logger.f.b(e, "Failed to send current screen to the service");
                    }
                    return;
                }
            case 3:
                {
                    MeasurementConnectionHolder holder = (MeasurementConnectionHolder) this.target;
                    MeasurementService service = holder.d;
                    if (service == null) {
                        AppLogger logger = holder.a.i;
                        MeasurementRuntime.k(logger);
                        logger.f.a("Failed to send measurementEnabled to service");
                        return;
                    }
                    try {
                        Checks.h((ConsentSettings) this.argument);
                        service.w((ConsentSettings) this.argument);
                        holder.r();
                    } catch (RemoteException e) {
                        AppLogger logger = holder.a.i;
                        MeasurementRuntime.k(logger);
                        logger.f.b(e, "Failed to send measurementEnabled to the service");
                    }
                    return;
                }
            case 4:
                // Locked on the connection so that clearing its flag a and installing the new
                // service form one step for any code synchronizing on the same object.
                synchronized ((MeasurementServiceConnection) this.target) {
                    MeasurementServiceConnection connection = (MeasurementServiceConnection) this.target;
                    connection.a = false;
                    // The service is installed only when holder.m() is false; otherwise only the
                    // flag is cleared and the incoming service is ignored.
                    if (!connection.c.m()) {
                        AppLogger logger = connection.c.a.i;
                        MeasurementRuntime.k(logger);
                        logger.m.a("Connected to remote service");
                        MeasurementConnectionHolder holder = connection.c;
                        MeasurementService service = (MeasurementService) this.argument;
                        // holder.g runs before holder.d is replaced, and r and q run only once the
                        // new service is in place.
                        holder.g();
                        Checks.h(service);
                        holder.d = service;
                        holder.r();
                        holder.q();
                    }
                    return;
                }
            case 5:
                {
                    AppMeasurementDynamiteService dynamiteService = (AppMeasurementDynamiteService) this.target;
                    EventBatcher batcher = dynamiteService.a.l;
                    MeasurementRuntime.i(batcher);
                    x0_2 receiver = (x0_2) this.argument;
                    MeasurementRuntime runtime = dynamiteService.a;
                    // A null runtime.A counts as false: for A equal to null or FALSE, enabled
                    // stays false; for TRUE, it becomes true.
                    boolean enabled = false;
                    if (runtime.A != null && runtime.A.booleanValue()) {
                        enabled = true;
                    }
                    batcher.y(receiver, enabled);
                    return;
                }
            case 6:
                {
                    Task task;
                    try {
                        // Applies c.f to the finished task. Any failure goes to d.p rather than
                        // propagating out of run.
                        task = (Task) ((ContinuationTask) this.target).c.f((Task) this.argument);
                    } catch (RuntimeExecutionException e) {
                        // A RuntimeExecutionException whose cause is an Exception is unwrapped, so
                        // d.p receives that cause. A cause that is not an Exception leaves the
                        // wrapper itself to be reported.
                        if (e.getCause() instanceof Exception) {
                            ((ContinuationTask) this.target).d.p((Exception) e.getCause());
                            return;
                        }
                        ((ContinuationTask) this.target).d.p(e);
                        return;
                    } catch (Exception e) {
                        ((ContinuationTask) this.target).d.p(e);
                        return;
                    }
                    // A null result is reported to c as a NullPointerException. Otherwise the
                    // continuation is passed to the task's d, c and a methods, each with
                    // DefaultExecutors.b.
                    if (task == null) {
                        ((ContinuationTask) this.target).c(new NullPointerException("Continuation returned null"));
                    } else {
                        Executor2 executor = DefaultExecutors.b;
                        ContinuationTask continuation = (ContinuationTask) this.target;
                        task.d(executor, continuation);
                        task.c(executor, continuation);
                        task.a(executor, continuation);
                    }
                    return;
                }
            case 7:
                notifySuccess();
                return;
            default:
                {
                    // Runs the Callable and stores its value with q. An Exception goes to p as is,
                    // and any other Throwable is wrapped in a RuntimeException first, so p always
                    // receives an Exception.
                    Object result = this.argument;
                    try {
                        ((SettableTask) result).q(((Callable) this.target).call());
                    } catch (Exception e) {
                        ((SettableTask) result).p(e);
                    } catch (Throwable th) {
                        ((SettableTask) result).p(new RuntimeException(th));
                    }
                    return;
                }
        }
    }

    /**
     * The argument order differs from the three-argument constructor: the task is stored in
     * argument and the callable in target, matching the casts in the default branch.
     */
    public ServiceTask(SettableTask task, Object callable) {
        this.type = 8;
        this.argument = task;
        this.target = callable;
    }
}
