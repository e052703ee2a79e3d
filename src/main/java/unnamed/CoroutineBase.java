package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("all") public abstract class CoroutineBase extends g01 implements Continuation, l00 {
   public final e00 context;

   public CoroutineBase(e00 parentContext, boolean active) {
      super(active);
      this.y((nz0)parentContext.get(yt0.g));
      this.context = parentContext.plus((e00)this);
   }

   public void onCancelled(Throwable cause, boolean handled) {
   }

   public void onResult(Object value) {
   }

   @Override
   public final void H(Object state) {
      if(state instanceof mv) {
         mv it = (mv)state;
         this.onCancelled(it.a, mv.b.get(it) == 1);
      } else {
         this.onResult(state);
      }

   }

   @Override
   public final e00 a() {
      return this.context;
   }

   @Override
   public final e00 getContext() {
      return this.context;
   }

   @Override
   public final void resumeWith(Object result) {
      Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
      Object update;
      if(error != null) {
         update = new mv(error, false);
      } else {
         update = result;
      }

      Object state = this.D(update);
      if(state == v23.d) {
         return;
      }

      this.h(state);
   }

   @Override
   public final String m() {
      return this.getClass().getSimpleName().concat(" was cancelled");
   }

   @Override
   public final void x(nv exception) {
      y33.x(this.getContext(), exception);
   }

   public final void start(n00 start, CoroutineBase receiver, fq0 block) {
      switch(start.ordinal()) {
         case 0:
            aq2.S(block, receiver, this);
            break;
         case 1:
            break;
         case 2:
            vy0.intercepted(vy0.createCoroutineUnintercepted(block, receiver, this))
                  .resumeWith(Unit.INSTANCE);
            break;
         case 3: {
            Object outcome;
            try {
               e00 completionContext = this.getContext();
               Object oldValue = nt3.S(completionContext, (Object)null);

               try {
                  if(block instanceof ui) {
                     aq2.g(2, block);
                     outcome = block.invoke(receiver, this);
                  } else {
                     outcome = vy0.wrapWithContinuationImpl((fq0)block, receiver, this);
                  }
               } finally {
                  nt3.J(completionContext, oldValue);
               }
            } catch (Throwable error) {
               if(error instanceof l80) {
                  error = ((l80)error).a;
               }

               this.resumeWith(ResultKt.createFailure(error));
               break;
            }

            if(outcome != wy0.getCOROUTINE_SUSPENDED()) {
               this.resumeWith(outcome);
            }
            break;
         }
         default:
            z21.b();
      }

   }
}
