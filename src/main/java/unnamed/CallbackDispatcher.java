/*
 * Packs three unrelated one-argument callbacks into one function object: caseIndex picks the
 * branch, and receiver, payload and the argument are cast to the types that branch expects. Case 0
 * resolves a mediation for a config id, then either launches a reply task on the background
 * dispatcher or replies null at once. Cases 1 and 2 combine a customer-info map with a store
 * transaction or a purchase outcome into a response map handed to a ResultCallback. Any other
 * index treats the argument as a failure cause: it notifies a completion handler, closes a message
 * queue, and then keeps taking pending updates from it and failing each one until a pass takes
 * nothing.
 */
package unnamed;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class CallbackDispatcher extends Lambda implements Mapper {

    /**
     * Selects the branch of invoke. The constructor does not check it, so any value other than 0,
     * 1 or 2 runs the failure branch.
     */
    public final int caseIndex;
    public final Object receiver;
    public final Object payload;

    public CallbackDispatcher(int caseIndex, Object receiver, Object payload) {
        // super(1) gives the lambda an arity of one, matching the single argument of invoke.
        super(1);
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object arg) {
        int caseIndex = this.caseIndex;
        Object payload = this.payload;
        Object receiver = this.receiver;
        switch (caseIndex) {
            case 0: {
                MediationSource source = (MediationSource) arg;
                // The getClass() calls act as null checks: a null source or config id throws
                // NullPointerException before any lookup.
                source.getClass();
                String configId = (String) receiver;
                configId.getClass();
                MediationMap mediations = source.mediations;
                Mediation resolved = null;

                // With no mediation map, resolved stays null and the reply below is sent as
                // success(null).
                if (mediations != null) {
                    Map<String, String> byConfigId = mediations.byKey;
                    String configKey = byConfigId.get(configId);
                    // Entry mapped to the key itself
                    Mediation forSlot = configKey != null ? source.lookup(configKey) : null;
                    // Entry for the default key
                    String catalogKey = mediations.defaultKey;
                    Mediation forCustomerId = catalogKey != null ? source.lookup(catalogKey) : null;
                    // A key that is present but mapped to null does not fall back to the default entry
                    boolean hasSlotMapping = byConfigId.containsKey(configId);
                    // Example: byKey maps "cfg" to "a" and lookup("a") returns null. Then forSlot
                    // is null and hasSlotMapping is true, so the result is null even when the
                    // default key resolves. If "cfg" is absent from byKey, the default entry is
                    // used.
                    Mediation mediationToUse = forSlot != null ? forSlot : (hasSlotMapping ? null : forCustomerId);
                    if (mediationToUse != null) {
                        // The chosen entry is bound together with the config id and the source's
                        // settings, and that bound result is what the reply task carries.
                        resolved = (MediationFactory.bind(mediationToUse, configId, source.settings));
                    }
                }
                ReplyHolder replyHolder = (ReplyHolder) payload;
                if (resolved != null) {
                    // Once a mediation is bound, the reply is handed to a task launched on the
                    // background dispatcher instead of being answered here.
                    Launcher.launch(DispatcherSet.background, new ReplyTask(new ReplyCallback(replyHolder, 1), resolved, null, 10));
                } else {
                    // Without a bound mediation, the reply completes immediately with a null
                    // success value.
                    replyHolder.reply.success(null);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Map<?, ?> customerInfo = (Map) arg;
                customerInfo.getClass();
                // In case 1 the receiver is the result callback and the payload is the store
                // transaction; the argument is the customer-info map.
                ResultCallback result = (ResultCallback) receiver;
                StoreTransaction transaction = (StoreTransaction) payload;
                MainDispatcher mainDispatcher = DispatcherSet.main;
                // The top-level productIdentifier uses get(0), so an empty productIds list throws
                // IndexOutOfBoundsException. transactionIdentifier prefers orderId; only an Amazon
                // purchase falls back to its purchase token, and any other purchase gets null. The
                // purchase time appears both as raw millis and as a formatted Date.
                Map response = MapOfKt.mapOf(
                        new Pair("productIdentifier", transaction.productIds.get(0)),
                        new Pair("customerInfo", customerInfo),
                        new Pair("transaction", MapOfKt.mapOf(
                                new Pair("transactionIdentifier", (transaction.orderId != null) ? transaction.orderId : (transaction.purchaseType == PurchaseType.AMAZON_PURCHASE ? transaction.purchaseToken : null)),
                                new Pair("productIdentifier", ListUtils.firstItem(transaction.productIds)),
                                new Pair("purchaseDateMillis", Long.valueOf(transaction.purchaseTime)),
                                new Pair("purchaseDate", DateFormatter.format(new Date(transaction.purchaseTime))),
                                new Pair("purchaseToken", transaction.purchaseToken),
                                new Pair("originalJson", transaction.originalJson.toString()),
                                new Pair("signature", transaction.signature))));
                result.deliver(response);
                return Unit.INSTANCE;
            }
            case 2: {
                Map<?, ?> customerInfo = (Map) arg;
                customerInfo.getClass();
                ResultCallback result = (ResultCallback) receiver;
                PurchaseOutcome purchaserInfo = (PurchaseOutcome) payload;
                // In case 2 the response is a mutable two-entry map: the outcome's result name
                // from SerializationSupport, and the customer info.
                Map response = MapUtils.mutableOf(
                        new Pair("result", SerializationSupport.resultName(purchaserInfo)),
                        new Pair("customerInfo", customerInfo));
                result.deliver(response);
                return Unit.INSTANCE;
            }
            default: {
                // In the default case the argument is the failure cause and may be null. The
                // completion handler sees it before the queue is closed with it.
                Throwable th = (Throwable) arg;
                ((CompletionHandler) receiver).invoke(th);
                MessageQueue channel = (MessageQueue) ((QueueOwner) payload).queue;
                channel.closeWith(th, false);
                // Each pass tries to take one pending element from the now-closed queue. The outer
                // loop returns as soon as a pass takes nothing.
                while (true) {
                    channel.getClass();
                    // offerInternal starts as the failed marker. If neither branch below replaces
                    // it, it becomes null after this block and the method returns.
                    Object offerInternal = Util.failedResult;
                    long receivers = MessageQueue.RECEIVE_INDEX.get(channel);
                    long sendersAndCloseStatus = MessageQueue.SEND_STATE.get(channel);
                    // If the queue already reports closed, the pass yields a ClosedResult wrapping
                    // the close cause instead of an element.
                    if (channel.isClosed(sendersAndCloseStatus, true)) {
                        offerInternal = new ClosedResult(channel.closeCause());
                    } else if (receivers < (1152921504606846975L & sendersAndCloseStatus)) {
                        Marker suspendResult = ChannelConstants.INTERRUPTED;
                        Segment currentSegment = MessageQueue.RECEIVE_SEGMENT.get(channel);
                        offerLoop:
                        while (true) {
                            if (channel.isClosed(MessageQueue.SEND_STATE.get(channel), true)) {
                                offerInternal = new ClosedResult(channel.closeCause());
                                break offerLoop;
                            }
                            // getAndIncrement claims one cell index, which is split into a segment
                            // id and a slot. For a segment size of 32, index 70 gives segment 2,
                            // slot 6.
                            long receiveIndex = MessageQueue.RECEIVE_INDEX.getAndIncrement(channel);
                            long id = receiveIndex / ChannelConstants.SEGMENT_SIZE;
                            int index = (int) (receiveIndex % ChannelConstants.SEGMENT_SIZE);
                            long currId = currentSegment.id;
                            Segment segment = currentSegment;
                            // When the claimed cell lies in another segment, that segment is
                            // looked up. A null lookup drops the claim, and the loop takes a fresh
                            // index.
                            if (currId != id) {
                                segment = channel.findSegment(id, currentSegment);
                                if (segment == null) {
                                    continue offerLoop;
                                }
                            }
                            Object r = channel.updateCellOnReceive(segment, index, receiveIndex, suspendResult);
                            // On SUSPEND the cell is marked received and the segment is told it is
                            // processed. offerInternal keeps its failed marker, so this drain
                            // ends.
                            if (r == ChannelConstants.SUSPEND) {
                                Waiter waiter = ((Object) suspendResult instanceof Waiter) ? (Waiter) (Object) suspendResult : null;
                                if (waiter != null) {
                                    waiter.invokeOnCancellation(segment, index);
                                }
                                channel.onCellReceived(receiveIndex);
                                segment.onCellProcessed();
                                break offerLoop;
                            } else if (r == ChannelConstants.FAILED) {
                                if (receiveIndex < channel.bufferEndCounter()) {
                                    segment.cleanPrev();
                                }
                                currentSegment = segment;
                            } else {
                                if (r == ChannelConstants.SUSPEND_NO_WAITER) {
                                    Errors.fail("unexpected");
                                    offerInternal = null;
                                    break offerLoop;
                                }
                                // Any other value is the element itself; it is returned after
                                // earlier segments are cleaned.
                                segment.cleanPrev();
                                offerInternal = r;
                                break offerLoop;
                            }
                        }
                    }
                    // Failed markers become null here, so only a taken element or a ClosedResult
                    // reaches the cast below.
                    if (offerInternal instanceof FailedResult) offerInternal = null;
                    Object result = offerInternal;
                    Unit delivered = null;
                    if (result != null) {
                        PendingUpdate update = (PendingUpdate) result;
                        Throwable th2 = th;
                        // When the close carried no cause, a CancellationException with a fixed
                        // message is used, so the pending update still fails with a non-null
                        // exception.
                        if (th == null) {
                            th2 = new CancellationException("DataStore scope was cancelled before updateData could complete");
                        }
                        // The failure is reported through the update's ack. Setting delivered then
                        // makes the outer loop try another element.
                        update.ack.fail(th2);
                        Unit unused = Unit.INSTANCE;
                        delivered = Unit.INSTANCE;
                    }
                    if (delivered == null) {
                        return Unit.INSTANCE;
                    }
                }
            }
        }
    }
}
