/*
 * Abstract coroutine that is both a JobSupport job and its own completion continuation. resumeWith
 * turns a Result into a job completion state, onCompletionInternal routes the final state to the
 * overridable onCancelled or onResult hooks, and start launches a block with this object as
 * completion.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

@SuppressWarnings("all") public abstract class CoroutineBase extends JobSupport implements Continuation, CoroutineScope {
   public final CoroutineContext context;

   public CoroutineBase(CoroutineContext parentContext, boolean active) {
      super(active);
      // The parent Job is read from the caller's context before plus(this) builds the context this
      // coroutine exposes.
      this.initParentJob((Job)parentContext.get(JobKey.INSTANCE));
      this.context = parentContext.plus(this);
   }

   public void onCancelled(Throwable cause, boolean handled) {
   }

   public void onResult(Object value) {
   }

   @Override
   public final void onCompletionInternal(Object state) {
      if(state instanceof CompletedExceptionally) {
         CompletedExceptionally it = (CompletedExceptionally)state;
         this.onCancelled(it.cause, CompletedExceptionally.HANDLED.get(it) == 1);
      } else {
         this.onResult(state);
      }

   }

   @Override
   public final CoroutineContext getCoroutineContext() {
      return this.context;
   }

   @Override
   public final CoroutineContext getContext() {
      return this.context;
   }

   @Override
   public final void resumeWith(Object result) {
      // A failed Result completes the job exceptionally; a success value is passed to
      // makeCompletingOnce unchanged.
      Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
      Object update;
      if(error != null) {
         update = new CompletedExceptionally(error, false);
      } else {
         update = result;
      }

      Object state = this.makeCompletingOnce(update);
      // While children are still running, completion finishes later, so afterResume is skipped.
      if(state == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
         return;
      }

      this.afterResume(state);
   }

   @Override
   public final String cancellationExceptionMessage() {
      return this.getClass().getSimpleName().concat(" was cancelled");
   }

   @Override
   public final void handleOnCompletionException(CompletionHandlerException exception) {
      CoroutineExceptionHandlerKt.handleCoroutineException(this.getContext(), exception);
   }

   /**
    * Ordinal 0 starts block cancellably, 1 does nothing, 2 creates it and resumes it through its
    * interceptor, and 3 runs it at once on the calling thread; any other ordinal goes to
    * DeferredHandler.onUnexpectedValue.
    */
   public final void start(CoroutineStart start, CoroutineBase receiver, Function2 block) {
      switch(start.ordinal()) {
         case 0:
            CancellableKt.startCoroutineCancellable(block, receiver, this);
            break;
         case 1:
            break;
         case 2:
            IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, this))
                  .resumeWith(Unit.INSTANCE);
            break;
         case 3: {
            Object outcome;
            try {
               CoroutineContext completionContext = this.getContext();
               // The coroutine's thread context is installed only for the direct call and is
               // restored in finally even when block throws.
               Object oldValue = ThreadContextKt.updateThreadContext(completionContext, null);

               try {
                  // A block that is a BaseContinuationImpl is called directly with this as
                  // continuation; other functions are wrapped first.
                  if(block instanceof BaseContinuationImpl) {
                     TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                     outcome = block.invoke(receiver, this);
                  } else {
                     outcome = IntrinsicsKt.wrapWithContinuationImpl(block, receiver, this);
                  }
               } finally {
                  ThreadContextKt.restoreThreadContext(completionContext, oldValue);
               }
            } catch (Throwable error) {
               if(error instanceof DispatchException) {
                  error = ((DispatchException)error).cause;
               }

               this.resumeWith(ResultKt.createFailure(error));
               break;
            }

            // A suspended block resumes this object itself later; only an immediate value
            // completes it here.
            if(outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
               this.resumeWith(outcome);
            }
            break;
         }
         default:
            DeferredHandler.onUnexpectedValue();
      }

   }
}
