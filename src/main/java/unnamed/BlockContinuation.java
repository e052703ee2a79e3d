/*
 * Continuation that drives a one-argument Mapper block through a label state machine: the first
 * invokeSuspend passes this continuation to the block, and a later resume hands back the value the
 * block suspended for.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.TypeIntrinsics;

public final class BlockContinuation extends ContinuationImpl {
   public final Mapper block;
   public int label;

   public BlockContinuation(Mapper block, Continuation continuation) {
      super(continuation);
      this.block = block;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      int label = this.label;
      if(label != 0) {
         // Label 1 means the block suspended; its resumed value is returned after throwOnFailure
         // rethrows a failure.
         if(label == 1) {
            this.label = 2;
            ResultKt.throwOnFailure(result);
            return result;
         }
         ErrorHelpers.reportIllegalState("This coroutine had already completed");
      } else {
         this.label = 1;
         ResultKt.throwOnFailure(result);
         Mapper block = this.block;
         TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 1);
         return block.invoke(this);
      }

      return null;
   }
}
