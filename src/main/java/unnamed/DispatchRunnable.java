/*
 * Packs many small deferred actions into one Runnable: kind picks a branch of run, and first and
 * second are the two captured values that the branch casts to its own types. Most branches just
 * pass both values to a single call. Others do a short job, such as completing a task or future,
 * failing a request that is still pending after a timeout, or posting a delayed BillingRunnable.
 * The creator must pair each kind with values of the types its branch expects, or the cast throws
 * ClassCastException when run executes. Nothing is returned; results go out through the callbacks,
 * futures or task completion sources held in the captured values.
 */
package unnamed;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Handler;
import android.os.StrictMode;

import com.amazon.device.iap.model.RequestId;
import com.cloudwebrtc.webrtc.audio.AudioSwitchManager;
import com.cloudwebrtc.webrtc.record.MediaRecorderImpl;
import com.cloudwebrtc.webrtc.utils.AnyThreadResult;
import com.cloudwebrtc.webrtc.utils.AnyThreadSink;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.calvavan.messenger.AttachmentFilesBridge;
import com.calvavan.messenger.ShareIntentsBridge;
import com.calvavan.messenger.crypto.SignalBridge;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import kotlin.Pair;
import kotlin.Unit;

import org.webrtc.EglRenderer;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run: 0 to 28 each have their own case, and any other value falls to
     * the default user-data timeout branch.
     */
    public final int kind;
    /**
     * first and second are read only by run and the two helpers, and their types depend on kind;
     * for example, kinds 25 and default expect a request table and a RequestId.
     */
    public final Object first;
    public final Object second;

    /**
     * Builds the kind 20 runnable, which reports the device attribute map for application to
     * callback; deviceInfo is not stored.
     */
    public DispatchRunnable(DeviceInfo deviceInfo, Application application, AttributesCallback callback) {
        kind = 20;
        this.first = application;
        this.second = callback;
    }

    /**
     * Kind 9: under the set's lock, provider is queued in providers while values is still null;
     * otherwise it is resolved now and its value appended.
     */
    private final void addPendingResult() {
        LazyValueSet set = (LazyValueSet) this.first;
        ValueProvider provider = (ValueProvider) this.second;
        synchronized (set) {
            if (set.values == null) {
                set.providers.add(provider);
            } else {
                set.values.add(provider.get());
            }
        }
    }

    /**
     * Kind 25: the request is removed under the table's lock, so this path fails a given request
     * at most once. If it is no longer pending, nothing happens; otherwise its onError gets an
     * UnknownError naming the requested SKUs.
     */
    private final void handleTimeout() {
        ProductDataRequests requests = (ProductDataRequests) this.first;
        RequestId requestId = (RequestId) this.second;
        ProductDataRequest request;
        synchronized (requests) {
            request = requests.pending.remove(requestId);
        }
        if (request == null) {
            return;
        }
        // Arrays.copyOf wraps the single SKU string as the varargs array for String.format.
        PurchaseError error = new PurchaseError(PurchaseErrorCode.UnknownError, String.format("Timeout error trying to get Amazon product data for SKUs: %s. Please check that the SKUs are correct.", Arrays.copyOf(new Object[]{request.skus.toString()}, 1)));
        request.onError.invoke(error);
    }

    @Override
    public final void run() {
        // Used only by kind 6; cleared when the billing client is no longer current, is released
        // or is not in state 1.
        boolean ready = true;
        switch (this.kind) {
            // Kinds 0 to 3 just hand both values to one static call.
            case 0:
                AnyThreadResult.deliverSuccess((AnyThreadResult) this.first, this.second);
                return;
            case 1:
                AnyThreadSink.deliverEvent((AnyThreadSink) this.first, this.second);
                return;
            case 2:
                AttachmentFilesBridge.replyWithFiles((ArrayList) this.first, (MethodChannelResult) this.second);
                return;
            case 3:
                AudioSwitchManager.selectDevice((AudioSwitchManager) this.first, (Class) this.second);
                return;
            // Kind 4 reads the source's current field when run executes, not when the runnable is
            // built.
            case 4:
                ((ValueReceiver) this.first).receive(((ValueSource) this.second).current);
                return;
            case 5:
                ((Mapper) this.first).invoke((PurchaseError) this.second);
                return;
            // Kind 6 is a connect timeout for one pending billing request; if remove returns
            // false, the request was already gone, so nothing is logged, posted or failed.
            case 6:
                BillingWrapper wrapper = (BillingWrapper) this.first;
                Pair request = (Pair) this.second;
                if (wrapper.pendingRequests.remove(request)) {
                    LogIntent logIntent = LogIntent.GOOGLE_WARNING;
                    MessageSupplier message = new MessageSupplier(logIntent, 7);
                    // The switch map turns the intent's ordinal into a case. Debug, warn and info
                    // lines are written only when that level compares at or above LogConfig.level,
                    // while error lines are always written.
                    switch (LogIntentSwitchMap.$SwitchMap$unnamed$LogIntent[logIntent.ordinal()]) {
                        case 1:
                        case 5:
                        case 8:
                        case 9:
                            LogLevel debugLevel = LogLevel.DEBUG;
                            if (debugLevel.compareTo(LogConfig.level) >= 0) {
                                LogHandlerHolder.current.debug(TextUtil.appendAndBuild(debugLevel, new StringBuilder("[Purchases] - ")), (String) message.invoke());
                                break;
                            }
                            break;
                        case 2:
                        case 6:
                        case 12:
                        case 14:
                            LogHandlerHolder.current.error((String) message.invoke(), null);
                            break;
                        case 3:
                        case 10:
                        case 11:
                        case 13:
                            LogLevel warnLevel = LogLevel.WARN;
                            if (warnLevel.compareTo(LogConfig.level) >= 0) {
                                LogHandlerHolder.current.warn(TextUtil.appendAndBuild(warnLevel, new StringBuilder("[Purchases] - ")), (String) message.invoke());
                                break;
                            }
                            break;
                        case 4:
                        case 7:
                            LogLevel infoLevel = LogLevel.INFO;
                            if (infoLevel.compareTo(LogConfig.level) >= 0) {
                                LogHandlerHolder.current.info(TextUtil.appendAndBuild(infoLevel, new StringBuilder("[Purchases] - ")), (String) message.invoke());
                                break;
                            }
                            break;
                        // An ordinal outside the map reports an unexpected value and returns
                        // before the retry scheduling and the error callback below.
                        default:
                            DeferredHandler.onUnexpectedValue();
                            return;
                    }
                    // A BillingRunnable can be posted only for a non-null client. Whether or not
                    // one is posted, the request's first element then receives a
                    // StoreProblemError.
                    BillingConnection connection = wrapper.billingClient;
                    if (connection != null) {
                        Pair timing = null;
                        // Under the wrapper's lock the client must still be current, differ from
                        // previousClient, be unreleased and be in state 1, read under its own
                        // lock. Only then are the start time and attempt count captured.
                        synchronized (wrapper) {
                            if (wrapper.billingClient == connection && wrapper.previousClient != connection && !connection.isReleased()) {
                                int state;
                                synchronized (connection.lock) {
                                    state = connection.state;
                                }
                                if (state != 1) {
                                    ready = false;
                                }
                            } else {
                                ready = false;
                            }
                            if (ready) {
                                Long startedAt = wrapper.connectionStartedAt;
                                if (startedAt != null) {
                                    timing = new Pair(startedAt, wrapper.attemptCounter.get());
                                }
                            }
                        }
                        if (timing != null) {
                            long startedAtMillis = ((Number) timing.getFirst()).longValue();
                            long attempt = ((Number) timing.getSecond()).longValue();
                            // Example: a connection started 4000 ms ago gives delay 6000; one
                            // started 12000 ms ago gives -2000, which is clamped to 0, so the
                            // runnable posts at once. A negative elapsed counts as 0, so the delay
                            // is at most 10000.
                            long elapsed = ((Number) wrapper.clock.invoke()).longValue() - startedAtMillis;
                            // Wait until 10 seconds have passed since the connection started.
                            long delay = 10000L - (elapsed < 0L ? 0L : elapsed);
                            if (delay < 0) {
                                delay = 0;
                            }
                            wrapper.handler.postDelayed(new BillingRunnable(wrapper, connection, attempt, 0), delay);
                        }
                    }
                    ((Mapper) request.getFirst()).invoke(new PurchaseError(PurchaseErrorCode.StoreProblemError, "Timed out waiting for the billing service to connect."));
                    return;
                }
                return;
            case 7:
                LifecycleHost host = (LifecycleHost) this.first;
                LifecycleTarget target = (LifecycleTarget) this.second;
                host.getLifecycle().addObserver(new LifecycleObserverAdapter(0, target, host));
                return;
            // Kind 8 accepts a delegate only once. While delegate is still EMPTY, it swaps in
            // supplied and takes the handler under the lock; any later call reports an illegal
            // state. getClass throws NullPointerException if the taken handler was null.
            case 8:
                OptionalValueProvider optional = (OptionalValueProvider) this.first;
                ValueProvider supplied = (ValueProvider) this.second;
                if (optional.delegate == OptionalValueProvider.EMPTY) {
                    DeferredHandler pendingHandler;
                    synchronized (optional) {
                        pendingHandler = optional.handler;
                        optional.handler = null;
                        optional.delegate = supplied;
                    }
                    pendingHandler.getClass();
                } else {
                    ErrorHelpers.reportIllegalState("provide() can be called only once.");
                }
                return;
            case 9:
                addPendingResult();
                return;
            // Kind 10 sets the current thread's priority and, when one is given, its StrictMode
            // policy before running task; both settings stay on the thread after task returns.
            case 10:
                ThreadConfig config = (ThreadConfig) this.first;
                Runnable task = (Runnable) this.second;
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy policy = config.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                task.run();
                return;
            // Kind 11 completes a future with the callable's outcome. A null result becomes
            // BaseFuture.nullValue because null in the compare-and-set marks an unset value. The
            // set succeeds only if nothing was stored first, and only then is complete called. Any
            // Exception goes to setException instead.
            case 11:
                Callable callable = (Callable) this.first;
                FutureCompleter completer = (FutureCompleter) this.second;
                try {
                    Object result = callable.call();
                    ResultFuture future = (ResultFuture) completer.future;
                    if (result == null) {
                        result = BaseFuture.nullValue;
                    }
                    if (BaseFuture.atomicHelper.compareAndSetValue(future, null, result)) {
                        BaseFuture.complete(future);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    completer.setException(e);
                    return;
                }
            // Kind 12 catches any Throwable from command and logs it. When the executor has a
            // handler, it also posts the throwable there in a kind 1 TaskRunnable; without a
            // handler it is only logged.
            case 12:
                Runnable command = (Runnable) this.first;
                CommandExecutor executor = (CommandExecutor) this.second;
                try {
                    command.run();
                    return;
                } catch (Throwable th) {
                    LogHandlerHolder.current.error("Exception running command: " + th, null);
                    Handler handler = (Handler) executor.handler;
                    if (handler != null) {
                        handler.post(new TaskRunnable(1, th));
                        return;
                    }
                    return;
                }
            case 13:
                EglRenderer.finishReleaseEglSurface((EglRenderer) this.first, (Runnable) this.second);
                return;
            case 14:
                EglRenderer.finishRelease((EglRenderer) this.first, (CountDownLatch) this.second);
                return;
            case 15:
                ((IntentHandler) this.first).handle((Intent) this.second);
                return;
            // Kind 16 resets the store and then empties the shared static cache. The task gets
            // null on success, or the exception if either step throws.
            case 16:
                CachedInstanceStore store = (CachedInstanceStore) this.first;
                TaskCompletionSource completion = (TaskCompletionSource) this.second;
                HashMap cached = CachedInstanceStore.cache;
                try {
                    store.reset();
                    CachedInstanceStore.cache.clear();
                    completion.setResult(null);
                    return;
                } catch (Exception e2) {
                    completion.setException(e2);
                    return;
                }
            // Kind 17 releases the named app entry. An IllegalStateException counts as success
            // just like a normal release; any other exception fails the task.
            case 17:
                String appName = (String) this.first;
                TaskCompletionSource deletion = (TaskCompletionSource) this.second;
                try {
                    AppRegistry.find(appName).release();
                    deletion.setResult(Unit.INSTANCE);
                    return;
                } catch (IllegalStateException ignored) {
                    deletion.setResult(Unit.INSTANCE);
                    return;
                } catch (Exception e3) {
                    deletion.setException(e3);
                    return;
                }
            case 18:
                Intent intent = (Intent) this.first;
                CountDownLatch latch = (CountDownLatch) this.second;
                FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.executeDartCallbackInBackgroundIsolate(intent, latch);
                return;
            case 19:
                ReplyResult reply = (ReplyResult) this.first;
                Object value = this.second;
                reply.delegate.success(value);
                return;
            // Kind 20 reports three attributes: the device identifier for application, and the
            // enabled and opt-in keys, both set to the string true.
            case 20:
                Pair[] pairs = new Pair[3];
                Application application = (Application) this.first;
                AttributesCallback callback = (AttributesCallback) this.second;
                String identifier = DeviceInfo.identifierFor(application);
                String identifierKey = IdentifierAttribute.INSTANCE.key;
                pairs[0] = new Pair(identifierKey, identifier);
                String enabledKey = EnabledAttribute.INSTANCE.key;
                pairs[1] = new Pair(enabledKey, "true");
                String optInKey = OptInAttribute.INSTANCE.key;
                pairs[2] = new Pair(optInKey, "true");
                callback.invoke(PairCollections.wrap(MapOfKt.mapOf(pairs)));
                return;
            case 21:
                ((SuspendedCall) this.first).resumeOn((TaskDispatcher) this.second, Unit.INSTANCE);
                return;
            // Kind 22 sets the task to whatever produce returns, or to the exception it throws.
            case 22:
                ResultProducer producer = (ResultProducer) this.first;
                TaskCompletionSource producerCompletion = (TaskCompletionSource) this.second;
                try {
                    producerCompletion.setResult(producer.produce());
                    return;
                } catch (Exception e4) {
                    producerCompletion.setException(e4);
                    return;
                }
            // Kind 23 tells the job scheduler the job is done; false asks it not to reschedule.
            case 23:
                JobService jobService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                jobService.jobFinished(jobParameters, false);
                return;
            case 24:
                MediaRecorderImpl.finishStop((MediaRecorderImpl) this.first, (Runnable) this.second);
                return;
            case 25:
                handleTimeout();
                return;
            case 26:
                ((TypefaceCallback) this.first).onTypefaceLoaded((Typeface) this.second);
                return;
            case 27:
                ShareIntentsBridge.queryLastKnownLocation((ShareIntentsBridge) this.first, (LocationManager) this.second);
                return;
            case 28:
                SignalBridge.replySuccess((MethodChannelResult) this.first, this.second);
                return;
            // Any unlisted kind, such as 29, fails a pending user-data request with a timeout
            // error. The request is removed under the table's lock first, so one that is no longer
            // pending gets no error.
            default:
                UserDataRequests userRequests = (UserDataRequests) this.first;
                RequestId userRequestId = (RequestId) this.second;
                UserDataRequest userRequest;
                synchronized (userRequests) {
                    userRequest = userRequests.pending.remove(userRequestId);
                }
                if (userRequest != null) {
                    PurchaseError userDataError = new PurchaseError(PurchaseErrorCode.UnknownError, "Timeout error trying to get Amazon user data.");
                    userRequest.onError.invoke(userDataError);
                    return;
                }
                return;
        }
    }

    /**
     * General constructor; first and second must match the types that the chosen kind casts to.
     */
    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
