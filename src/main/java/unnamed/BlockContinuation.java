package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class BlockContinuation extends t22 {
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
         if(label == 1) {
            this.label = 2;
            ResultKt.throwOnFailure(result);
            return result;
         }
         gb2.i("This coroutine had already completed");
      } else {
         this.label = 1;
         ResultKt.throwOnFailure(result);
         Mapper block = this.block;
         aq2.g(1, block);
         return block.invoke(this);
      }

      return null;
   }
}
