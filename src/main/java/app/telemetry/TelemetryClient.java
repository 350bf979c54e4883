/*
 * API client that submits a telemetry payload as a queued call and returns a task for its result.
 * The static block builds one shared API descriptor from a key and a factory. requestTelemetry
 * packs the payload into a call that needs the logging feature. For a non-zero method key, it may
 * attach a recorder that runs when the task completes. It then posts the call to the manager's
 * handler.
 */
package app.telemetry;

import android.content.Context;
import android.os.SystemClock;

import api.ApiClient;
import api.ApiSettings;

import calls.ApiCall;
import calls.ApiHandle;
import calls.ApiManager;
import calls.CallRunner;
import calls.HandlerExecutor;
import calls.QueuedCall;
import calls.TelemetryRecorder;

import features.ApiFeature;

import keys.ApiClientKey;

import service.PayloadCall;
import service.ServiceModule;
import service.TelemetryPayload;

import support.ApiHandler;
import support.TelemetryFeatures;

import tasks.PendingTask;
import tasks.TaskListener;
import tasks.TaskSource;

public final class TelemetryClient extends ApiClient
{
    /**
     * Descriptor shared by all instances, named ClientTelemetry.API and keyed with
     * ApiClientKey(21).
     */
    public static final androidx.activity.result.c_2 API;

    static {
        ApiClientKey key = new ApiClientKey(21);
        TelemetryClientFactory factory = new TelemetryClientFactory(0);
        API = new androidx.activity.result.c_2("ClientTelemetry.API", factory, key);
    }

    public TelemetryClient(Context context, androidx.activity.result.c_2 api, ApiSettings settings) {
        super(context, api, settings);
    }

    public final PendingTask requestTelemetry(TelemetryPayload payload)
    {
        ApiCall builder = new ApiCall();
        builder.features = new ApiFeature[] {TelemetryFeatures.LOGGING};
        builder.autoResolve = false;
        builder.body = new PayloadCall(1, payload);
        // The call copies the builder's body, features and method key, with auto-resolve set to
        // false.
        ApiCall call = new ApiCall(builder, (ApiFeature[]) builder.features, false, builder.methodKey);
        TaskSource taskSource = new TaskSource();
        ApiManager manager = this.manager;
        manager.getClass();
        int methodKey = call.methodKey;
        ApiHandler handler = manager.handler;
        PendingTask task = taskSource.task;
        // A method key of 0 skips recording entirely, and the call is still queued below.
        if(methodKey != 0)
        {
            ApiHandle handle = this.handle;
            TelemetryRecorder recorder = null;
            // A recorder is only attached while the manager allows telemetry.
            if(manager.canRecordTelemetry())
            {
                ServiceModule.getInstance().getClass();
                // Captures both wall-clock and elapsed-realtime start times when the recorder is
                // created.
                recorder = new TelemetryRecorder(manager, methodKey, handle, System.currentTimeMillis(), SystemClock.elapsedRealtime());
            }
            if(recorder != null)
            {
                handler.getClass();
                HandlerExecutor executor = new HandlerExecutor(handler);
                task.getClass();
                TaskListener listener = new TaskListener(executor, recorder);
                // The recorder runs through the handler's executor as a task listener, and
                // flushIfComplete is called straight after in case the task has already completed.
                task.listenerQueue.enqueue(listener);
                task.flushIfComplete();
            }
        }
        CallRunner runner = new CallRunner(call, taskSource, statusMapper);
        // Message code 4 carries the runner, the manager's current call counter and this client;
        // the task is returned while the call waits on the handler.
        handler.sendMessage(handler.obtainMessage(4, new QueuedCall(runner, manager.callCounter.get(), this)));
        return task;
    }
}
